/*
 * Supplies BLE, mesh, Wi-Fi and general OTA use cases by delegating to an AbsOtaUseCaseService
 * found through MicroContext. Each getter looks the service up again on every call and returns
 * null when none is registered, so callers must check the result for null.
 */
package com.calverex.smart.panel.ota;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panel.ota.api.IBleOtaUseCase;
import com.calverex.smart.panel.ota.api.IMeshOtaUseCase;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.api.IOtaUseCaseManager;
import com.calverex.smart.panel.ota.api.IWifiOtaUseCase;

/**
 * <p> description : 升级中心UseCase提供
 */
public class OtaUseCaseManager implements IOtaUseCaseManager {

    private OtaUseCaseManager(){}

    public static class InstanceViewHolder{
        /**
         * Created when InstanceViewHolder is first loaded, which is the first getInstance call;
         * JVM class initialization yields a single instance without explicit locking.
         */
        private static final OtaUseCaseManager INSTANCE=new OtaUseCaseManager();

        private InstanceViewHolder(){}
    }

    public static OtaUseCaseManager getInstance(){
        return InstanceViewHolder.INSTANCE;
    }

    @Override
    public IBleOtaUseCase getBleOtaUseCase(String deviceId) {
        // Resolved on every call rather than cached, so a service registered after an earlier call
        // is still found.
        AbsOtaUseCaseService absOtaUseCaseService= (AbsOtaUseCaseService)
                MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (absOtaUseCaseService != null) {
            return absOtaUseCaseService.getBleOtaUseCase(deviceId);
        }else {
            // Null means no service is registered; the caller must handle it.
            return null;
        }
    }

    @Override
    public IMeshOtaUseCase getMeshOtaUseCase(String meshId) {
        AbsOtaUseCaseService absOtaUseCaseService= (AbsOtaUseCaseService)
                MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (absOtaUseCaseService != null) {
            return absOtaUseCaseService.getMeshOtaUseCase(meshId);
        }else {
            return null;
        }
    }

    @Override
    public IOtaUseCase getOtaUseCase() {
        AbsOtaUseCaseService absOtaUseCaseService= (AbsOtaUseCaseService)
                MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (absOtaUseCaseService != null) {
            return absOtaUseCaseService.getOtaUseCase();
        }else {
            return null;
        }
    }

    @Override
    public IWifiOtaUseCase getWifiOtaUseCase(String deviceId) {
        AbsOtaUseCaseService absOtaUseCaseService= (AbsOtaUseCaseService)
                MicroContext.findServiceByInterface(AbsOtaUseCaseService.class.getName());
        if (absOtaUseCaseService != null) {
            return absOtaUseCaseService.getWifiOtaUseCase(deviceId);
        }else {
            return null;
        }
    }

}

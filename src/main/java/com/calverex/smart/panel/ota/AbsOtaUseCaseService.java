package com.calverex.smart.panel.ota;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panel.ota.api.IBleOtaUseCase;
import com.calverex.smart.panel.ota.api.IMeshOtaUseCase;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.api.IWifiOtaUseCase;

/** The upgrade module's service: makes the use cases for a device, a mesh or the whole home. */
public abstract class AbsOtaUseCaseService extends MicroService {
    public abstract IBleOtaUseCase getBleOtaUseCase(String deviceId);

    public abstract IMeshOtaUseCase getMeshOtaUseCase(String meshId);

    public abstract IOtaUseCase getOtaUseCase();

    public abstract IWifiOtaUseCase getWifiOtaUseCase(String deviceId);
}

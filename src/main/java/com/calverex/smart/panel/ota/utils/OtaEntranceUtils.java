/*
 * Opens a device's firmware upgrade details through the AbsOtaCallerService registered with
 * MicroServiceManager.
 */
package com.calverex.smart.panel.ota.utils;

import android.content.Context;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;

/**
 * <p> description : 外部入口工具类
 */
public class OtaEntranceUtils {
    private OtaEntranceUtils() {
    }

    /**
     * 跳转到升级中心详情页
     *
     * @param context:     上下文
     * @param deviceId:    设备id
     * @param isOutSource: 是否是三方应用调用
     */
    public static void navigateToOtaDetails(Context context, String deviceId, boolean isOutSource) {
        AbsOtaCallerService otaCallerService = (AbsOtaCallerService) MicroServiceManager.getInstance().
                findServiceByInterface(AbsOtaCallerService.class.getName());

        // Without a registered caller service the call does nothing, and the caller gets no signal
        // of this.
        if (otaCallerService != null) {
            otaCallerService.goFirmwareUpgrade(context, deviceId, isOutSource);
        }
    }

}

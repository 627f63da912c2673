package com.calverex.smart.camera.base.ota;

import android.content.Context;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;

/** Firmware upgrades of cameras. */
public class OTAManagerUtils {
    /** Opens the firmware upgrade screen of devId; nothing opens when no upgrade service is registered. */
    public static void checkUpgradeFirmware(Context context, String devId, int requestCode) {
        AbsOtaCallerService service = MicroServiceManager.getInstance().findServiceByInterface(AbsOtaCallerService.class.getName());
        if (service != null) {
            service.goFirmwareUpgrade(context, devId, false);
        }
    }
}

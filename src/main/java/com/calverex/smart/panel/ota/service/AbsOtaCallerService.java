package com.calverex.smart.panel.ota.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** Opens the firmware upgrade screen of a device (isOutSource: asked by a third-party app). */
public abstract class AbsOtaCallerService extends MicroService {
    public abstract void goFirmwareUpgrade(Context context, String devId, boolean isOutSource);
}

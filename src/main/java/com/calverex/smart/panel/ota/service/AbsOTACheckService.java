package com.calverex.smart.panel.ota.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** Checks a device for a firmware upgrade when its panel opens, and offers it. */
public abstract class AbsOTACheckService extends MicroService {
    public abstract void autoCheck(Context context, String devId);
}

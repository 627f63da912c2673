package com.calverex.smart.panel.ota.service;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus;
import com.calverex.smart.sdk.api.IThingDataCallback;

/** Checks a device for a firmware upgrade when its panel opens, and offers it. */
public abstract class AbsOTACheckService extends MicroService {
    public abstract void autoCheck(Context context, String devId);

    /** Whether any device of the home (its id as a string) has a new firmware version. */
    public abstract void checkHomeFirmwares(String homeId, IThingDataCallback<HomeUpgradeStatus> callback);
}

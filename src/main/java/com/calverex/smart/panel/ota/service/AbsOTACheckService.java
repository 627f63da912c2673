package com.calverex.smart.panel.ota.service;

import android.content.Context;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;
import com.calverex.smart.panel.ota.api.IOTACheckResult;
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus;
import com.calverex.smart.panel.ota.listener.IUpdateInfoCallBack;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;
import java.util.Map;

/** Checks a device for a firmware upgrade when its panel opens, and offers it. */
public abstract class AbsOTACheckService extends MicroService {
    public abstract void autoCheck(Context context, String devId);

    /** With a result callback the result goes to it and nothing is shown. */
    public abstract void autoCheck(Context context, String devId, IOTACheckResult result);

    public abstract void autoCheck(Context context, String devId, IOTACheckResult result, boolean isEco);

    /** The device's firmwares (params: the extra query of a directly connected device). */
    public abstract void getUpdateInfo(String devId, Map<String, String> params, IUpdateInfoCallBack<List<UpgradeInfoBean>> callBack);

    /** Checks at the user's asking and opens the upgrade page, or tells why not. */
    public abstract void check(Context context, String devId);

    public abstract void check(Context context, String devId, boolean isEco);

    public abstract void check(Context context, String devId, IOTACheckResult result);

    /** Whether any device of the home (its id as a string) has a new firmware version. */
    public abstract void checkHomeFirmwares(String homeId, IThingDataCallback<HomeUpgradeStatus> callback);

    /** The home's devices that have a new firmware version. */
    public abstract void fetchHomeFirmwares(String homeId, IThingDataCallback<List<UpgradeDevListBean.UpgradeDeviceBean>> callback);
}

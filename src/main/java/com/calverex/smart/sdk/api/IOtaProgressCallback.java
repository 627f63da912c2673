package com.calverex.smart.sdk.api;

import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;

/** Answers a request for where a device's firmware upgrade stands. */
public interface IOtaProgressCallback {
    void onSuccess(ThingDevUpgradeStatusBean progressBean);

    void onFailure(String code, String error);
}

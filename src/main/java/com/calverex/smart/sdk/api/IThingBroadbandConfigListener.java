package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.RouterConfigData;

/** Hears whether a router could connect to the broadband as configured. */
public interface IThingBroadbandConfigListener {
    void onError(String errorCode, String errorMsg);

    void onSuccess(RouterConfigData data);
}

package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectTypeBean;

/** Hears the broadband connection types a found router supports. */
public interface IThingBroadbandConnectTypeListener {
    void onError(String errorCode, String errorMsg);

    void onSuccess(ConnectTypeBean bean);
}

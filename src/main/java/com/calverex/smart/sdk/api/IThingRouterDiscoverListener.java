package com.calverex.smart.sdk.api;

import com.calverex.smart.android.hardware.bean.HgwBean;

/** Hears each router found on the LAN, or that the search failed or ran out of time. */
public interface IThingRouterDiscoverListener {
    void onDevFind(HgwBean bean);

    void onError(String errorCode, String errorMsg);
}

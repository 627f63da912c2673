package com.calverex.smart.jsbridge.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.jsbridge.data.WhiteListData;

/** The web container's cloud calls. */
public class BrowserBusiness extends Business {
    static final String API_HOST_WHITE_LIST = "thing.m.app.h5.host.whitelist";

    /** The hosts whose pages may use the app's JS components. */
    public void getHostWhiteList(ResultListener<WhiteListData> listener) {
        ThingApiParams params = new ThingApiParams(API_HOST_WHITE_LIST, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, WhiteListData.class, listener);
    }
}

/*
 * Sends the device-detail request "thing.m.device.get" (version 1.0) for one device id. The
 * request goes through the inherited asynchronous call, and the parsed JSON object is handed to
 * the caller's listener.
 */
package com.calverex.smart.ipc.old.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

public class PanelMoreBusiness extends Business {
    public static final String TAG = "PanelMoreBusiness";

    public static final String API_QUERY_DEV_INFO = "thing.m.device.get";

    public void queryDevInfo(String devId, ResultListener<JSONObject> listner) {
        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, JSONObject.class, listner);
    }


}

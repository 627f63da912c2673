/*
 * Requests a device's client info through the thing.proxy.app.afi.clientInfo API, version 1.0,
 * sending devId as deviceId and parsing the reply into ClientInfoBean for the listener.
 */
package com.calverex.smart.alexa.authoriza;

import com.calverex.smart.alexa.authoriza.bean.ClientInfoBean;
import com.calverex.smart.android.network.Business;

import util.OutlineHelper;

public class ClientInfoBusiness extends Business {
    public static final String API_CLIENT_INFO = "thing.proxy.app.afi.clientInfo";

    public void getClientInfo(String devId, ResultListener<ClientInfoBean> listener) {
        // A null devId returns at once, and the listener is never called.
        if (devId == null) {
            return;
        }
        asyncRequest(OutlineHelper.createApiParams(API_CLIENT_INFO, "1.0", "deviceId", devId, true), ClientInfoBean.class, listener);
    }
}

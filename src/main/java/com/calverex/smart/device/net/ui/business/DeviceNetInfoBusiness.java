package com.calverex.smart.device.net.ui.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

/**
 * Asks the cloud for the network a device last reported: {ssid, signal (dBm), ip}.
 */
public class DeviceNetInfoBusiness extends Business {

    public void getDeviceNetInfo(String devId, ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams("thing.m.device.net.info.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        asyncRequest(params, listener);
    }
}

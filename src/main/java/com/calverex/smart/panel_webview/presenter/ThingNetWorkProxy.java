package com.calverex.smart.panel_webview.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calverex.stencil.component.webview.jsbridge.ApiPlugin;
import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.jsbridge.Result;

/** The phone's network as the device's web panel asks for it. */
public class ThingNetWorkProxy extends ApiPlugin {
    private final String mDevId;
    private final String mGwId;

    public ThingNetWorkProxy(String devId, String gwId) {
        mDevId = devId;
        mGwId = gwId;
    }

    @Override
    public boolean execute(String action, String param, CallBackContext callBackContext) {
        if (!"getNetworkType".equals(action)) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String type;
        if (info == null || !info.isConnected()) {
            type = "NONE";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        } else {
            type = "GPRS";
        }
        Result result = new Result();
        result.addData("networkType", type);
        result.addData("devId", mDevId);
        callBackContext.success(result);
        return true;
    }
}

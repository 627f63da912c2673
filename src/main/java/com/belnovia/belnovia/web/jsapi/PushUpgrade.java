/*
 * Opens a web activity at H5Path.vipEquityUrl, using the context given at construction. The bridge
 * data is ignored and the callback is never called.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 跳转会员升级
 *
 */
public class PushUpgrade extends BridgeHandler {

    private Context context;

    public PushUpgrade(Context context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        WebActivityJumpProxy.startWebActivity(context, H5Path.vipEquityUrl);
    }
}

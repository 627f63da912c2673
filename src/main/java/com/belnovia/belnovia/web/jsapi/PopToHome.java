/*
 * Bridge call that opens the main route "/view/main". The data is ignored and the page's callback
 * is never invoked.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

/**
 * 回到主页方法
 */
public class PopToHome extends BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        RouteHelper.open("/view/main");
    }
}

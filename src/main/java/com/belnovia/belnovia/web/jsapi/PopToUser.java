/*
 * Opens the main route with the int extra selectTab set to 3. The data is ignored and the page's
 * callback is never invoked.
 */
package com.belnovia.belnovia.web.jsapi;

import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.calverex.smart.android.common.scanhelper.RouteHelper;

/**
 * 回到我的页面
 */
public class PopToUser extends BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        RouteHelper.openWithInt("/view/main","selectTab",3);
    }
}

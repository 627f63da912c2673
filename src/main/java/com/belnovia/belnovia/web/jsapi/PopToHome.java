package com.belnovia.belnovia.web.jsapi;

import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.calverex.smart.android.common.scanhelper.a_2;

/**
 * 回到主页方法
 */
public class PopToHome extends BridgeHandler {

    /**
     * Ignores data and never calls function, so the page gets no reply.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        a_2.h("/view/main");
    }
}

/*
 * JS bridge handler that returns RequestConstant.token as plain text. The field is read on each
 * call, so the page gets its value at that moment.
 */
package com.belnovia.belnovia.web.jsapi;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

/**
 * 获取token-JS方法
 *
 */
public class GetToken extends BridgeHandler {

    public GetToken() {
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(RequestConstant.token);
    }
}

/*
 * JS bridge handler that wraps a new JsVersionNameResponse in a GeneralEntity with code 0 and
 * returns it to the page as JSON built by fastjson.
 */
package com.belnovia.belnovia.web.jsapi;

import com.alibaba.fastjson.JSON;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.syverio.networklib.entity.GeneralEntity;

public class GetVersionName extends BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        GeneralEntity generalEntity = new GeneralEntity<>();
        JsVersionNameResponse response = new JsVersionNameResponse();
        generalEntity.data = response;
        generalEntity.code = 0;
        generalEntity.msg = "";

        function.onCallBack(JSON.toJSONString(generalEntity));
    }
}

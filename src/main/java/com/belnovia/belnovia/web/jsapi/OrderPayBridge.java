/*
 * Starts a payment for the page from a JSON prepare-pay result and replies with a JsResponseBean
 * carrying the payment result code.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.belnovia.belnovia.web.bean.JsResponseBean;

public class OrderPayBridge extends BridgeHandler {

    private BaseActivity context;

    public OrderPayBridge(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        final JsResponseBean response = new JsResponseBean();
        // Empty data or JSON that does not parse gets an immediate reply with a response whose
        // result was never set, and no payment starts.
        if (TextUtils.isEmpty(data)) {
            function.onCallBack(JsonUtil.toJson(response));
            return;
        }
        final PreparePayResultBean preparePayResultBean = JsonUtil.parseObject(data, PreparePayResultBean.class);
        if (preparePayResultBean == null) {
            function.onCallBack(JsonUtil.toJson(response));
            return;
        }
        // The reply is sent later from the observer, once PayManager reports a result code. The
        // response object is shared with the observer and filled only then.
        PayManager.startPay(context, preparePayResultBean, new PayManager.IServerResultObserver() {
            @Override
            public void onResult(int result) {
                response.setResult(result);
                if (function != null) {
                    function.onCallBack(JsonUtil.toJson(response));
                }
            }
        });
    }
}

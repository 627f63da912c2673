/*
 * Starts a WeChat Pay request from order fields that the web page sends as JSON, and reports the
 * outcome back to the page. The Gson-parsed WxPayJsBean is copied field by field into a WxPayBean,
 * and the WxPay singleton is set up with the activity. Its callback answers "1" on success and "0"
 * on both error and cancel.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.pay.model.WxPayBean;
import com.belnovia.belnovia.pay.wxpay.WxPay;
import com.belnovia.belnovia.web.bean.WxPayJsBean;

/**
 * 微信支付
 */
public class ToWxPay extends BridgeHandler {
    private BaseActivity baseActivity;

    public ToWxPay(BaseActivity context) {
        this.baseActivity = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        WxPayJsBean bean = gson.fromJson(data,WxPayJsBean.class);
        if (bean == null) {
            return;
        }
        // Two fields change names on the way: timeStamp goes to setTimesTamp and paySign goes to
        // setSign. Every value is copied as given, with no check.
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppId(bean.getAppId());
        wxPayBean.setPartnerId(bean.getPartnerId());
        wxPayBean.setPrepayId(bean.getPrepayId());
        wxPayBean.setNonceStr(bean.getNonceStr());
        wxPayBean.setTimesTamp(bean.getTimeStamp());
        wxPayBean.setPackageX(bean.getPackageX());
        wxPayBean.setSign(bean.getPaySign());

        // Must run before WxPay.instance is used, because pay is called on that static instance.
        WxPay.initInstance(baseActivity);
        WxPay.instance.pay(wxPayBean, new WxPay.WxPayResultCallBack() {
            @Override
            public void onSuccess() {
                function.onCallBack("1");
            }

            @Override
            public void onError() {
                function.onCallBack("0");
            }

            @Override
            public void onCancel() {
                // Cancel answers the same "0" as an error, so the page receives one value for both
                // outcomes.
                function.onCallBack("0");
            }
        });
    }
}

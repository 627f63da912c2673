/*
 * Wraps the WeChat open SDK to start an in-app payment from parameters the server issued.
 * initInstance creates one shared WxPay registered with the app id, and it must run before
 * instance is used. pay then checks the installed WeChat client, validates the bean and sends a
 * PayReq. Failures before sending are reported through onError; this class itself never calls
 * onSuccess or onCancel.
 */
package com.belnovia.belnovia.pay.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belnovia.belnovia.pay.model.WxPayBean;

public class WxPay {

    /**
     * Stays null until initInstance runs; later calls keep the first instance and ignore their
     * context.
     */
    public static WxPay instance;

    public IWXAPI api;

    public WxPayResultCallBack callback;

    public interface WxPayResultCallBack {
        void onCancel();
        void onError();
        void onSuccess();
    }

    public WxPay(Context context) {
        // Takes the application context so the API object is not tied to the caller's activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void initInstance(Context context) {
        if(instance == null) {
            instance = new WxPay(context);
        }
    }


    /**
     * 微信支付
     *
     * @param wxPayBean 微信支付参数信息
     * @param callback      支付结果回调
     */
    public final void pay(WxPayBean wxPayBean, WxPayResultCallBack callback) {
        // Stored before any check and replacing any earlier callback, so even a rejected call
        // leaves this callback in place.
        this.callback = callback;
        // 需已安装微信且版本支持支付
        boolean isPaySupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            if (this.callback != null) {
                this.callback.onError();
            }
            return;
        }
        // All seven fields must be non-empty; a null bean or any blank field ends in onError, and
        // no request is sent.
        if (wxPayBean == null || TextUtils.isEmpty(wxPayBean.getAppId()) || TextUtils.isEmpty(wxPayBean.getPartnerId())
                || TextUtils.isEmpty(wxPayBean.getPrepayId()) || TextUtils.isEmpty(wxPayBean.getPackageX()) || TextUtils.isEmpty(wxPayBean.getNonceStr())
                || TextUtils.isEmpty(wxPayBean.getTimesTamp()) || TextUtils.isEmpty(wxPayBean.getSign())) {
            if (this.callback != null) {
                this.callback.onError();
            }
            return;
        }
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppId();
        request.partnerId = wxPayBean.getPartnerId();
        request.prepayId = wxPayBean.getPrepayId();
        request.packageValue = wxPayBean.getPackageX();
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimesTamp();
        request.sign = wxPayBean.getSign();
        // Only hands the request to WeChat; the outcome is not known when this returns.
        api.sendReq(request);
    }



}

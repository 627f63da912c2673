/*
 * Receives WeChat Pay results and relays them to the callback on the WxPay singleton. Both
 * onCreate and onNewIntent pass the intent to that singleton's IWXAPI, which then calls onResp. If
 * no WxPay instance exists at creation, the activity closes at once.
 */
package com.belnovia.belnovia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.belnovia.belnovia.pay.wxpay.WxPay;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WxPay.instance != null) {
            WxPay.instance.api.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An intent that arrives after the WxPay instance is gone is ignored.
        if (WxPay.instance != null) {
            WxPay.instance.api.handleIntent(intent, this);
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {

    }

    @Override
    public final void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (WxPay.instance != null) {
                //返回码
                int status = baseResp.errCode;
                WxPay.WxPayResultCallBack listener = WxPay.instance.callback;
                // Codes 0, -1 and -2 map to success, error and cancel. Any other code calls
                // nothing but still clears the callback and finishes.
                switch (status) {
                    case 0:
                        // 支付成功
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        break;
                    case -1:
                        // 支付错误
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                    case -2:
                        // 支付取消
                        if (listener != null) {
                            listener.onCancel();
                        }
                        break;
                }
                // 回调只回调一次，不需要可以手动清空
                if (listener != null) {
                    // Clearing the callback makes each registered callback fire at most once, even
                    // if another pay response arrives later.
                    WxPay.instance.callback = null;
                }
                finish();
            }
        }
    }

}

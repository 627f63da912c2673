/*
 * Tells the page whether the device has NFC hardware, replying with JSON whose supportNfc is 1
 * when an adapter exists and 0 otherwise.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.syverio.commonutilslib.JsonUtil;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.SupportNfcBean;

/**
 * 判断手机是否支持NFC功能
 *
 */
public class NfcSupport extends BridgeHandler {

    private Context mContext;

    public NfcSupport(Context context) {
        this.mContext = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        SupportNfcBean supportNfcBean = new SupportNfcBean();
        // getDefaultAdapter returns null only when there is no NFC hardware. A device with NFC
        // switched off still reports 1.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
        if (nfcAdapter == null) {
            supportNfcBean.setSupportNfc(0);
        } else {
            supportNfcBean.setSupportNfc(1);
        }
        function.onCallBack(JsonUtil.toJson(supportNfcBean));
    }
}

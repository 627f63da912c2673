/*
 * JS bridge handler that reports the current connection type to the web page as a string.
 * getNetWorkStatus classifies the active network as 0 for none, 1 for Wi-Fi, or 2 to 4 for mobile,
 * going by radio subtype and roaming. The handler then folds every mobile grade into 2.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

/**
 * 获取网络类型的方法
 */
public class GetNetWorkStatusBridge extends BridgeHandler {

    public BaseActivity baseActivity;
    public GetNetWorkStatusBridge(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        int netWorkType = getNetWorkStatus(baseActivity);
        // Values above 1 are clamped, so LTE (4) and UMTS (3) both reach the page as "2". The page
        // only ever sees "0", "1" or "2".
        function.onCallBack( ((netWorkType <= 1) ? netWorkType : 2) + "");
    }


    /**
     * Returns 0 when there is no active network, and also for active types other than Wi-Fi and
     * mobile. This is because type starts at 0 and only those two branches change it.
     */
    private int getNetWorkStatus(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int type = 0;
        if (activeNetworkInfo != null) {
            int networkType = activeNetworkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                type = 1;
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                int subType = activeNetworkInfo.getSubtype();
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // LTE counts as 4 only when not roaming. A roaming LTE connection matches none of
                // the later subtype tests and falls to the final else, giving 2.
                if (subType == TelephonyManager.NETWORK_TYPE_LTE
                        && !telephonyManager.isNetworkRoaming()) {
                    type = 4;
                } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        && !telephonyManager.isNetworkRoaming())) {
                    type = 3;
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (subType == TelephonyManager.NETWORK_TYPE_CDMA
                        && !telephonyManager.isNetworkRoaming())) {
                    // GPRS, EDGE and non-roaming CDMA give 2. Every other subtype also gives 2
                    // through the else, so these two branches yield the same value.
                    type = 2;
                } else {
                    type = 2;
                }
            }
        }
        return type;
    }
}

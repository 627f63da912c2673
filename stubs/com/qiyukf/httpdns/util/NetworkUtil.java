// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): names the network the phone is on
//   ("wifi", "mobile", "none"...), which keys the HTTP DNS records.
package com.qiyukf.httpdns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qiyukf.unicorn.UnicornConfigManager;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static String getNetworkId() {
        Context context = UnicornConfigManager.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(java.util.Locale.US);
    }
}

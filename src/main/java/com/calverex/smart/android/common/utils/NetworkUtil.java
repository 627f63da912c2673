package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The phone's network connection: whether there is one, and of which kind. */
public class NetworkUtil {
    public static final String CONN_TYPE_WIFI = "wifi";
    public static final String CONN_TYPE_GPRS = "gprs";
    public static final String CONN_TYPE_NONE = "none";

    /** True when a network is connected (or connecting). A null context counts as no network. */
    public static boolean networkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /** "wifi" on Wi-Fi or Ethernet, "gprs" on a mobile network, "none" without a connection. */
    public static String getNetConnType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnectedOrConnecting()) {
            return CONN_TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? CONN_TYPE_GPRS : CONN_TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

/*
 * Maps the device's active network to a small integer code using the older NetworkInfo API. A
 * missing connectivity service, no active network, an unavailable or disconnected network, or any
 * exception all give 4.
 */
package com.calverex.smart.camera.middleware;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

public final class NetworkTypeUtil {

    // 0 other, 1 Wi-Fi, 2 LTE, 3 NR, 4 no network
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static int getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connManager == null) {
            return 4;
        }
        try {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnectedOrConnecting()) {
                return 4;
            }
            int type = networkInfo.getType();
            // Type 0 is split by subtype: 13, 18 and 19 give the LTE code 2, 20 gives the NR code
            // 3, and any other subtype gives 0. Type 1 gives 1, and every other type gives 0.
            if (type == 0) {
                switch (networkInfo.getSubtype()) {
                    case 13:
                    case 18:
                    case 19:
                        return 2;
                    case 20:
                        return 3;
                    default:
                        return 0;
                }
            } else if (type != 1) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 4;
        }
    }
}

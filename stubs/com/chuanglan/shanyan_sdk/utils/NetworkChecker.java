// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): whether the phone has a
//   network, and the main thread.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class NetworkChecker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NetworkChecker() {
    }

    public static boolean check(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}

// Stand-in for iFlytek's SDK (not served): the phone's network and the app's signing certificate digest, for
//   the voice platform's request headers.
package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.util.HexUtils;

import java.security.MessageDigest;

public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isNetworkAvailable() {
        Context context = AppContext.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /** The digest (e.g. "md5") of the app's first signing certificate, in lower-case hex; "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppSignature(Context context, String algorithm) {
        return getSignature(context, algorithm);
    }
}

/*
 * Holds the app's channel and version details in static fields that init fills from the given
 * channel and the package manager. Other code reads the fields directly, so init must run first.
 */
package com.aldetec.hanwei.common.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * app渠道信息
 */

public final class AppInfo {


    public static long versionCode;
    public static String versionName;
    public static String channel;


    public static void init(Context context, String appChannel) {

        // isEmpty also covers null, so both fall back to the fixed default channel.
        if (TextUtils.isEmpty(appChannel)) {
            channel = "examplechannel";

        } else {
            channel = appChannel;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                versionName = info.versionName;
                // API 28 and later give the long version code; older releases widen the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = info.getLongVersionCode();
                } else {
                    versionCode = info.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the version fields keep their earlier values (0 and null on a
            // first call), while channel is already set.
            e.printStackTrace();
        }
    }


}

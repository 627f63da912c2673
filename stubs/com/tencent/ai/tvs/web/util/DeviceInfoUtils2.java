// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): The phone and SDK details the TVS web pages are given (as account fields and cookies).
package com.tencent.ai.tvs.web.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.ai.tvs.LoginProxy;

/** The phone and SDK details the TVS web pages are given (as account fields and cookies). */
public final class DeviceInfoUtils2 {

    private DeviceInfoUtils2() {
    }

    /** The login SDK's version. */
    public static String getDmVersionInfo() {
        return LoginProxy.getInstance().getSDKVersion();
    }

    /** The host app's version name, or "" when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlatform() {
        return "android";
    }
}

package com.calverex.smart.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app itself: the class loader its classes come from, and an installed app's name. */
public class AppUtils {

    public static ClassLoader getClassLoader() {
        return AppUtils.class.getClassLoader();
    }

    /** The label of the app with this package name, or "" when it is not installed. */
    public static String getApplicationName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

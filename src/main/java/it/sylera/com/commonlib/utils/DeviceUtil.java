package it.sylera.com.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device measures the screens lay out by.
 */
public class DeviceUtil {

    /** The status bar's height in pixels, from the system resources. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The phone's model name. */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** The Android release the phone runs. */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's version name; empty when the package can't be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package com.calverex.smart.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.calverex.smart.api.MicroContext;

/** Facts about the running app. */
public final class ApplicationUtil {

    private ApplicationUtil() {
    }

    /** The app's version name from its package, or null when it can't be read. */
    public static String getAppVersionName() {
        Application app = MicroContext.getApplication();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

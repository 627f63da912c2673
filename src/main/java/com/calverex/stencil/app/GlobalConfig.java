package com.calverex.stencil.app;

import android.app.Application;
import android.content.pm.PackageInfo;

/** The app's build-wide settings: the running Application, the channel (flavor) and the debug switch. */
public class GlobalConfig {
    /** True in a debug run; set by init. */
    public static boolean DEBUG;
    private static volatile Application sApplication;
    private static volatile String sFlavor = "";

    public static void init(Application application, String flavor, boolean debug) {
        sApplication = application;
        sFlavor = flavor == null ? "" : flavor;
        DEBUG = debug;
    }

    /** The Application given to init; before init (nothing in the app calls it), the one the smart side runs in. */
    public static Application getApplication() {
        Application app = sApplication;
        return app != null ? app : com.calverex.smart.api.MicroContext.getApplication();
    }

    public static String getFlavor() {
        return sFlavor;
    }

    /** The app's version name, or "" before init. */
    public static String getVersionName() {
        Application app = sApplication;
        if (app == null) {
            return "";
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

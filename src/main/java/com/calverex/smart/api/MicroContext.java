package com.calverex.smart.api;

import android.app.Application;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.start.LauncherApplicationAgent;

/** The smart-home side's view of the running app: the Application and its service lookup. */
public class MicroContext {
    private static volatile Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static LauncherApplicationAgent getLauncherApplicationAgent() {
        return LauncherApplicationAgent.getInstance();
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    public static <T> T findServiceByInterface(String interfaceName) {
        return MicroServiceManager.getInstance().findServiceByInterface(interfaceName);
    }

    public static <T> T findServiceNullable(String interfaceName) {
        return MicroServiceManager.getInstance().findServiceByInterface(interfaceName);
    }

    public static <T> T findServiceByName(String interfaceName) {
        return MicroServiceManager.getInstance().findServiceByInterface(interfaceName);
    }
}

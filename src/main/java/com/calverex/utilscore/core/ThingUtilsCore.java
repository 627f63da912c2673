package com.calverex.utilscore.core;

import android.app.Application;

import com.calverex.smart.api.MicroContext;
import com.calverex.utilscore.config.ThingApiConfig;
import com.calverex.utilscore.logger.ILogger;
import com.calverex.utilscore.ui.IToast;

/**
 * Holds what the core utilities need from the app: the application, its channel, the debug flag,
 * the log and toast it uses and the cloud environment. Set once by init at start-up.
 */
public class ThingUtilsCore {
    private static Application sApplication;
    private static String sAppChannel;
    private static boolean sDebug;
    private static ILogger sLogger;
    private static IToast sToast;
    private static ThingApiConfig sApiConfig;

    public static void init(Application application, String appChannel, boolean debug, ILogger logger, IToast toast,
                            ThingApiConfig apiConfig) {
        sApplication = application;
        sAppChannel = appChannel;
        sDebug = debug;
        sLogger = logger;
        sToast = toast;
        sApiConfig = apiConfig;
    }

    /** The application given to init, or before init the one the micro context holds. */
    public static Application getApplication() {
        return sApplication != null ? sApplication : MicroContext.getApplication();
    }

    /** The cloud environment given to init; ONLINE before init. */
    public static ThingApiConfig.EnvConfig getEnv() {
        return sApiConfig != null ? sApiConfig.getEnv() : ThingApiConfig.EnvConfig.ONLINE;
    }
}

package com.calverex.smart.sdk;

import android.app.Application;

import com.calverex.smart.api.MicroContext;

/** Start of the smart-home SDK: keeps the app's key and the listener asked when a login is needed. */
public class ThingSdk extends ThingBaseSdk {
    private static volatile String sAppKey;
    private static volatile String sAppSecret;

    public static void init(Application application, String appKey, String appSecret) {
        setApplication(application);
        if (MicroContext.getApplication() == null) MicroContext.init(application);
        sAppKey = appKey;
        sAppSecret = appSecret;
    }

    public static String getAppkey() {
        return sAppKey;
    }

    public static String getAppSecret() {
        return sAppSecret;
    }
}

package com.calverex.stencil.component.webview.config;

import android.app.Application;

/**
 * The web SDK's settings: the application, the environment and the app's parameters.
 */
public class GlobalConfig {
    /** Added to every web view's user agent. */
    public static final String DEFAULT_UA = "ThingWebView";

    public static Application context;
    public static EnvEnum env = EnvEnum.ONLINE;

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private ThingAppParams mParams = new ThingAppParams();

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public void initParams(ThingAppParams params) {
        if (params != null) {
            mParams = params;
        }
    }

    public String getAppTag() {
        return mParams.appTag;
    }

    public String getAppVersion() {
        return mParams.appVersion;
    }
}

package com.calverex.stencil.config;

import android.content.Context;

import com.calverex.smart.appshell.R;

/**
 * The app's feature switches (bools in the resources).
 */
public class AppConfigBean {

    private final boolean supportScene;
    private final boolean supportEcho;
    private final boolean supportGoogleHome;

    public AppConfigBean(Context context) {
        supportScene = context.getResources().getBoolean(R.bool.is_scene_support);
        supportEcho = context.getResources().getBoolean(R.bool.is_support_echo);
        supportGoogleHome = context.getResources().getBoolean(R.bool.is_support_google_home);
    }

    public boolean isSupportScene() {
        return supportScene;
    }

    public boolean isSupportEcho() {
        return supportEcho;
    }

    public boolean isSupportGoogleHome() {
        return supportGoogleHome;
    }
}

package com.calverex.stencil.config;

import android.content.Context;

import com.calverex.smart.appshell.R;

/**
 * The app's feature switches (bools in the resources).
 */
public class AppConfigBean {

    private final boolean supportScene;

    public AppConfigBean(Context context) {
        supportScene = context.getResources().getBoolean(R.bool.is_scene_support);
    }

    public boolean isSupportScene() {
        return supportScene;
    }
}

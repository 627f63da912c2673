package com.calverex.stencil.config;

import android.content.Context;

/**
 * The app's feature switches, as its resources set them.
 */
public class ThingAppConfig {

    public static AppConfigBean getAppConfigBean(Context context) {
        return new AppConfigBean(context);
    }
}

package com.belnovia.belnovia.web;

import android.app.Activity;
import android.net.Uri;

/**
 * Opens the app's in-app jump pages (BasePath + "/jumpToActivity?...") in the H5 container.
 */
public final class KgJumpManager {

    private static final KgJumpManager INSTANCE = new KgJumpManager();

    private KgJumpManager() {
    }

    public static KgJumpManager getInstance() {
        return INSTANCE;
    }

    public void jumpToKgH5(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        WebActivityJumpProxy.startWebActivity(activity, uri.toString());
    }
}

// Stand-in for iFlytek's SDK (not served): the voice platform's app id, key and secret and the app context it
//   was set up with. Nothing in the app sets the voice platform up (no app id, key or secret is given anywhere),
//   so all are null and its calls stop at their own check ("initialize not called?").
package com.iflytek.voiceplatform;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return null;
    }

    public static String getAppId() {
        return null;
    }

    public static String getAppKey() {
        return null;
    }

    public static String getAppSecret() {
        return null;
    }
}

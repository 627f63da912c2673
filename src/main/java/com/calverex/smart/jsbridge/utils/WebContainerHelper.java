package com.calverex.smart.jsbridge.utils;

import android.content.Context;
import android.util.Log;

public class WebContainerHelper {

    private static final String TAG = "WebContainerHelper";

    /**
     * Whether pages outside the app are closed to the web container, so that each address is
     * checked (ThingWebUtils.isSafeUrlWithType) before it opens. The app opens no outside page
     * unchecked.
     */
    public static boolean isUrlOutsideClosed() {
        return true;
    }

    /** Records that an outside page was asked for, with the code its check gave. */
    public static void statOpenOutSideWebAct(Context context, String url, int code) {
        Log.i(TAG, "open outside web page, code " + code + ": " + url);
    }
}

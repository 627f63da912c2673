package com.calverex.stencil.component.webview.webview;

import android.os.Build;

/**
 * Old web cores (before Android 4.4) could crash on messages for a destroyed view; later ones need
 * no tweak.
 */
public class TweakWebCoreHandler {
    private static boolean sTried;

    public static synchronized void tryTweakWebCoreHandler() {
        if (sTried) {
            return;
        }
        sTried = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return;
        }
    }
}

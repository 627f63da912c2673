package com.calverex.stencil.component.webview.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.calverex.stencil.component.webview.config.GlobalConfig;

public class CommonUtils {

    /** addJavascriptInterface is only safe from API 17 on. */
    public static boolean isSupportNativeJs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** True on a phone the system counts as low on memory. */
    public static boolean isLowendPhone() {
        if (GlobalConfig.context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) GlobalConfig.context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}

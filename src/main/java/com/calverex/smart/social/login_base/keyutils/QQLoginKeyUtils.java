package com.calverex.smart.social.login_base.keyutils;

import android.text.TextUtils;

import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;

/** The app's QQ login keys (its manifest's third-party settings). */
public final class QQLoginKeyUtils {

    private QQLoginKeyUtils() {
    }

    /** True when the app sets no QQ app key, so QQ login can't be offered. */
    public static boolean qqKeyIsEmpty() {
        return TextUtils.isEmpty(ThirdPartyTool.getString("qqAppKey"));
    }
}

package com.calverex.smart.social.login_base.keyutils;

import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;

/** The app's WeChat app key (its manifest's third-party settings). */
public final class WechatLoginKeyUtils {

    private WechatLoginKeyUtils() {
    }

    public static String getWxKey() {
        return ThirdPartyTool.getString("wxAppKey");
    }
}

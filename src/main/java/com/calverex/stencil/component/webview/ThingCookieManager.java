package com.calverex.stencil.component.webview;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Web pages keep their cookies, third-party ones included.
 */
public class ThingCookieManager {

    public static void onCreate(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }
}

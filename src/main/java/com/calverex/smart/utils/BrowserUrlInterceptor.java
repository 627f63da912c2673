package com.calverex.smart.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.api.router.UrlRouter;

/**
 * Links in a web page that name the app's own scheme open the app's screen by route instead of
 * loading in the page.
 */
public class BrowserUrlInterceptor {

    public static boolean shouldInterceptUrlLoading(Context context, String url) {
        String scheme = UrlRouter.getScheme();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(scheme) || !url.startsWith(scheme + "://")) {
            return false;
        }
        UrlRouter.execute(context, url);
        return true;
    }
}

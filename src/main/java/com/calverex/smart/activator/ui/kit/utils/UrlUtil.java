/*
 * Opens a URL on the "thingweb" route through UrlRouter, packing the URL, an optional title and,
 * for help pages, extra display flags into a Bundle.
 */
package com.calverex.smart.activator.ui.kit.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import com.calverex.smart.api.router.UrlRouter;

/**
 * @des 处理路由跳转
 */
public final class UrlUtil {
    private UrlUtil() {
    }


    /**
     * Returns without routing when url is null or empty; a null or empty title is left out of the
     * bundle instead of being sent blank.
     */
    public static void gotoWebUrl(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = e_2.d("Uri", url);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("Title", title);
        }

        UrlRouter.execute(UrlRouter.makeBuilder(context, "thingweb", bundle));
    }

    public static void gotoHelpUrl(Context context, String url, String title) {
        gotoStepHelp(context, url, title, false);
    }

    /**
     * Takes the same route as gotoWebUrl but always adds Login and Toolbar as true, plus
     * extra_from_retry from the caller; gotoHelpUrl passes false.
     */
    public static void gotoStepHelp(Context context, String url, String title, boolean isExtraFromRetry) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = e_2.d("Uri", url);

        if (!TextUtils.isEmpty(title)) {
            bundle.putString("Title", title);
        }
        bundle.putBoolean("Login", true);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("extra_from_retry", isExtraFromRetry);
        UrlRouter.execute(UrlRouter.makeBuilder(context, "thingweb", bundle));
    }
}

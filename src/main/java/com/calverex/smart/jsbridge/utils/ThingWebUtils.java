package com.calverex.smart.jsbridge.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;

public class ThingWebUtils {

    /** Code of a web address the container opens. */
    public static final int URL_SAFE = 0;
    /** Code of an address of a blocked kind (script, intent or unknown schemes): a tip shows. */
    public static final int URL_BLACK_LIST = 1;
    /** Code of a page sent in the clear (http): the intercept page asks before it opens. */
    public static final int URL_INTERCEPT = 2;

    /**
     * Whether the web container may open the address without asking, and its code: https pages
     * and local files are safe, http pages are intercepted, other schemes are black-listed.
     */
    public static Pair<Boolean, Integer> isSafeUrlWithType(String url) {
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        scheme = scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
        if (scheme.equals("https") || scheme.equals("file")) {
            return new Pair<>(true, URL_SAFE);
        }
        return new Pair<>(false, scheme.equals("http") ? URL_INTERCEPT : URL_BLACK_LIST);
    }
}

/*
 * Prepares URLs before a web view loads them: null becomes about:blank, and a URL without a ttid=
 * parameter gets imei, imsi and ttid query parameters inserted ahead of any fragment.
 */
package com.calverex.stencil.component.webview;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.PhoneUtil;
import com.calverex.stencil.app.GlobalConfig;

public class UrlFormator {

    public static String formatUrl(String url) {
        if (url == null) {
            L.d("URL","URL is null");
            return "about:blank";
        }

        url = addHardInfo(url);

        return url;
    }

    private static String addHardInfo(String url) {
        // A URL already containing ttid= is returned as is, so a URL formatted once does not get
        // the parameters twice.
        if (url.contains("ttid=")) {
            return url;
        }

        String param = "imei=" + PhoneUtil.getRandomId1() + "&imsi="
                + PhoneUtil.getRandomId2() + "&ttid=" + GlobalConfig.getFlavor();
        url = insertParam(url, param);

        return url;
    }

    public static String insertParam(String url, String param) {
        int queryIdx = url.indexOf("?");
        String queryDelimiter = queryIdx != -1 ? "&" : "?";

        param = queryDelimiter + param;
        int fragmentIdx = url.indexOf("#");
        if (fragmentIdx != -1) {
            // Handles a ? that lies inside the fragment: for "a#b?c" with param "x", queryIdx is 3
            // and fragmentIdx is 1, so "&x" becomes "?x" and the result is "a?x#b?c".
            if (fragmentIdx < queryIdx)
                param = "?" + param.substring(1);
            return url.substring(0, fragmentIdx) + param + url.substring(fragmentIdx);
        } else {
            return url + param;
        }
    }
}

/*
 * Splits a URL's query string into a key-value map; the path is discarded.
 */
package com.syverio.commonutilslib;

import java.util.HashMap;

public class UrlUtil {

    public static class UrlEntity {
        public HashMap params;
    }

    /**
     * params stays null for null, blank or query-less input. Only the text between the first and
     * second "?" is read. Pairs without a value are dropped, "a=1=2" keeps "1", and later
     * duplicate keys win.
     */
    public static UrlEntity parseUrl(String url) {
        UrlEntity ue = new UrlEntity();
        if (url == null) {
            return ue;
        }
        url = url.trim();
        if (url.equals("")) {
            return ue;
        }
        String[] s = url.split("\\?");
        url = s[0];
        if (s.length == 1) {
            return ue;
        }
        String[] params = s[1].split("&");
        ue.params = new HashMap();

        for (String param : params) {
            String[] ss = param.split("=");
            if (ss.length > 1) {
                ue.params.put(ss[0], ss[1]);
            }
        }
        return ue;
    }
}

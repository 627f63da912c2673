package com.calverex.stencil.component.webview.util;

import java.util.Locale;

public class UrlUtil {

    /** True when the URL's path (without query or fragment) names an image file. */
    public static boolean isImg(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut != -1) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut != -1) {
            path = path.substring(0, cut);
        }
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".gif") || path.endsWith(".webp") || path.endsWith(".bmp");
    }
}

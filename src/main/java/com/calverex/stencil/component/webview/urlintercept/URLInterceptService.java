package com.calverex.stencil.component.webview.urlintercept;

/**
 * Holds the URL intercepter that the web view asks before it follows a link.
 */
public class URLInterceptService {

    public interface URLInterceptInterface {
        boolean isOpenURLIntercept();

        boolean isNeedupdateURLRule(boolean forceUpdate);

        void updateURLRule();

        /** True when the intercepter handled the link and the page must not load it. */
        boolean shouldOverrideUrlLoading(String url);
    }

    private static URLInterceptInterface sIntercepter;

    public static void registerURLIntercepter(URLInterceptInterface intercepter) {
        sIntercepter = intercepter;
    }

    public static URLInterceptInterface getURLIntercepter() {
        return sIntercepter;
    }
}

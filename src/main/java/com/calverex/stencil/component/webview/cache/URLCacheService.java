package com.calverex.stencil.component.webview.cache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The URL cache the web view answers requests from, its security check and its listeners.
 */
public class URLCacheService {

    public interface URLCacheSecurityHandler {
        boolean isSecurityRequest(String url);

        void afterSecurityCheckerFailed();
    }

    private static URLCacheInterface sURLCache;
    private static URLCacheSecurityHandler sSecurityHandler;
    private static final List<URLCacheProcessEventHandler> sEventCallbacks = new CopyOnWriteArrayList<>();

    public static void registerURLCacheRuleHandler(URLCacheInterface cache) {
        sURLCache = cache;
    }

    public static URLCacheInterface getURLCache() {
        return sURLCache;
    }

    public static URLCacheSecurityHandler getURLCacheSecurityHandler() {
        return sSecurityHandler;
    }

    public static List<URLCacheProcessEventHandler> getEventCallbacks() {
        return sEventCallbacks;
    }
}

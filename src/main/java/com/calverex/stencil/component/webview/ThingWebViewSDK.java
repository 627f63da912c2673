/*
 * Sets up the web view SDK for the process: init stores the application context and parameters in
 * GlobalConfig, starts the cookie manager, registers the default URL cache rule handler and sets
 * up the JS bridge API before marking the SDK initialized. The cache operations below act only
 * once a URL cache is registered.
 */
package com.calverex.stencil.component.webview;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.cache.CacheManager;
import com.calverex.stencil.component.webview.cache.URLCacheDefault;
import com.calverex.stencil.component.webview.cache.URLCacheService;
import com.calverex.stencil.component.webview.config.EnvEnum;
import com.calverex.stencil.component.webview.config.GlobalConfig;
import com.calverex.stencil.component.webview.config.ThingAppParams;
import com.calverex.stencil.component.webview.jsbridge.api.API;

import java.util.Objects;

public class ThingWebViewSDK {

    /**
     * Volatile so a thread calling isInitialized sees the write made at the end of init.
     */
    private static volatile boolean initialized;

    public static void init(Context context, ThingAppParams params) {
        // Defaults to no cache URL rule and a cache size of 10.
        init(context, null, 10, params);
    }

    public static void init(Context context, String cacheURLRule, int cacheSize, ThingAppParams params) {
        Objects.requireNonNull(context, "init error, context is null");
        GlobalConfig.context = (Application) context.getApplicationContext();
        ThingCookieManager.onCreate(context);
        GlobalConfig.getInstance().initParams(params);

        URLCacheService.registerURLCacheRuleHandler(new URLCacheDefault(context, cacheURLRule, cacheSize));
        API.setup();
        // Set last, so it stays false if any earlier step throws.
        initialized = true;
    }

    public static void initURLCache(Context context, String cacheURLRule, int cacheSize) {
        // Configures CacheManager with the rule and size; init instead passes them to
        // URLCacheDefault.
        CacheManager.getInstance().init(context, cacheURLRule, cacheSize);

    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void clearCache(Context context) {
        // Does nothing while no URL cache is registered.
        if (URLCacheService.getURLCache() != null)
            CacheManager.getInstance().clearCache(context);

    }

    /**
     * Unpacks the given resource package when a URL cache is registered.
     */
    public static void preloadResource(Context context, String zipFileName) {
        if (URLCacheService.getURLCache() != null) {
            CacheManager.getInstance().updateCacheRule(true);
            CacheManager.getInstance().unPackRes(context, zipFileName);
        }
    }

    /**
     * Sets the SDK environment mode.
     * */
    public static void setEnvMode(EnvEnum env) {
        // A null env leaves the current mode unchanged.
        if (env != null) {
            GlobalConfig.env = env;
        }
    }

    public static void openLog(boolean open) {
        SmartLog.setLogSwitcher(open);
    }
}

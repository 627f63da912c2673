package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.RegistryArray;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.service.RedirectService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens a page by route name. Routes come from the route registry (res array
 * thing_route_registry, "route=class": a ModuleApp of a @ThingRouter, or an activity of a
 * @ThingPageRoute) and from register(). A ModuleApp route is handed to its route(); an activity
 * route is started with the params as extras (for a result when a request code is set).
 */
public class UrlRouter {
    private static final String TAG = "UrlRouter";
    private static volatile String sScheme = "thingSmart";
    private static final Map<String, String> sRoutes = new LinkedHashMap<>();
    private static final Map<String, ModuleApp> sModuleApps = new LinkedHashMap<>();
    private static boolean sRegistryLoaded;

    public static String getScheme() {
        return sScheme;
    }

    public static void setScheme(String scheme) {
        sScheme = scheme;
    }

    public static synchronized void register(String route, String className) {
        sRoutes.put(route, className);
    }

    public static UrlBuilder makeBuilder(Context context, String url) {
        return new UrlBuilder(context, url);
    }

    public static UrlBuilder makeBuilder(Context context, String url, Bundle bundle) {
        return new UrlBuilder(context, url).putExtras(bundle);
    }

    public static UrlBuilder makeBuilder(Context context, String url, Bundle bundle, int requestCode) {
        return new UrlBuilder(context, url).putExtras(bundle).setRequestCode(requestCode);
    }

    public static void execute(Context context, String url) {
        execute(new UrlBuilder(context, url));
    }

    public static void execute(Context context, String url, Bundle bundle) {
        execute(makeBuilder(context, url, bundle));
    }

    public static void execute(Context context, String url, Bundle bundle, int requestCode) {
        execute(makeBuilder(context, url, bundle, requestCode));
    }

    /** No page is registered for the route. */
    public static final int ROUTE_ERROR_NOT_FOUND = 1;
    /** The page registered for the route is not in this build. */
    public static final int ROUTE_ERROR_CLASS_MISSING = 2;
    /** Opening the page failed. */
    public static final int ROUTE_ERROR_EXCEPTION = 3;

    private static final java.util.List<com.calverex.smart.api.service.RouteEventListener> sRouteEventListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The listener hears of every route that could not be opened from now on. */
    public static void registerRouteEventListener(com.calverex.smart.api.service.RouteEventListener listener) {
        if (listener != null && !sRouteEventListeners.contains(listener)) {
            sRouteEventListeners.add(listener);
        }
    }

    public static void unregisterRouteEventListener(com.calverex.smart.api.service.RouteEventListener listener) {
        sRouteEventListeners.remove(listener);
    }

    private static void routeFailed(int errorCode, UrlBuilder builder) {
        for (com.calverex.smart.api.service.RouteEventListener listener : sRouteEventListeners) {
            listener.onFaild(errorCode, builder);
        }
    }

    /** Opens the builder's route; false when no page answers it. */
    public static boolean execute(UrlBuilder builder) {
        if (builder == null || builder.target == null) return false;
        if (RedirectService.intercept(builder)) {
            L.i(TAG, "route " + builder.target + " stopped by an interceptor");
            return false;
        }
        Context context = builder.context != null ? builder.context : MicroContext.getApplication();
        String className;
        synchronized (UrlRouter.class) {
            loadRegistry(context);
            className = sRoutes.get(builder.target);
        }
        if (className == null) {
            L.w(TAG, "no page for route " + builder.target);
            routeFailed(ROUTE_ERROR_NOT_FOUND, builder);
            return false;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if (ModuleApp.class.isAssignableFrom(clazz)) {
                moduleApp(className, clazz).route(context, builder.target, builder.params, builder.requestCode);
                return true;
            }
            Intent intent = new Intent(context, clazz);
            intent.putExtras(builder.params);
            if (context instanceof Activity && builder.requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, builder.requestCode);
            } else {
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (ClassNotFoundException e) {
            L.w(TAG, "route " + builder.target + " names " + className + ", which is not in this build");
            routeFailed(ROUTE_ERROR_CLASS_MISSING, builder);
        } catch (Exception e) {
            L.e(TAG, "route " + builder.target + " failed", e);
            routeFailed(ROUTE_ERROR_EXCEPTION, builder);
        }
        return false;
    }

    /** Hands an event to every ModuleApp of the registry. */
    public static void sendEvent(String event, Bundle data) {
        Map<String, String> routes;
        synchronized (UrlRouter.class) {
            loadRegistry(MicroContext.getApplication());
            routes = new LinkedHashMap<>(sRoutes);
        }
        for (String className : new java.util.LinkedHashSet<>(routes.values())) {
            try {
                Class<?> clazz = Class.forName(className);
                if (ModuleApp.class.isAssignableFrom(clazz)) moduleApp(className, clazz).invokeEvent(event, data);
            } catch (Exception e) {
                L.d(TAG, "sendEvent skips " + className + ": " + e);
            }
        }
    }

    private static synchronized ModuleApp moduleApp(String className, Class<?> clazz) throws Exception {
        ModuleApp app = sModuleApps.get(className);
        if (app == null) {
            app = (ModuleApp) clazz.getDeclaredConstructor().newInstance();
            sModuleApps.put(className, app);
        }
        return app;
    }

    private static void loadRegistry(Context context) {
        if (sRegistryLoaded || context == null) return;
        sRegistryLoaded = true;
        RegistryArray.forEach(context, "thing_route_registry", (route, app) -> {
            if (!sRoutes.containsKey(route)) sRoutes.put(route, app);
        });
    }
}

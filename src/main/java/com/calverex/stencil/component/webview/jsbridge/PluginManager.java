package com.calverex.stencil.component.webview.jsbridge;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.webview.ThingWebView;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bridge objects that a screen gives one web view under a name, made with the screen's own
 * parameters (the device a panel shows); the page's script calls them by that name until the
 * screen unregisters them.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    private static final Map<String, ApiPlugin> PLUGINS = new ConcurrentHashMap<>();

    /**
     * Makes the plugin through its constructor that takes the given parameters, in their order,
     * and adds it to the web view under the name.
     */
    public static void registerPluginwithParam(String name, Class<? extends ApiPlugin> clazz, ThingWebView webView, Object... params) {
        for (Constructor<?> constructor : clazz.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != params.length || !accepts(types, params)) {
                continue;
            }
            try {
                ApiPlugin plugin = (ApiPlugin) constructor.newInstance(params);
                plugin.initialize(webView.getContext(), webView);
                webView.addJsObject(name, plugin);
                PLUGINS.put(name, plugin);
            } catch (Exception e) {
                SmartLog.e(TAG, "register " + name + " failed: " + e);
            }
            return;
        }
        SmartLog.e(TAG, "register " + name + ": no constructor for its parameters");
    }

    public static void unregisterPlugin(String name) {
        ApiPlugin plugin = PLUGINS.remove(name);
        if (plugin != null) {
            plugin.onDestroy();
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        for (int i = 0; i < types.length; i++) {
            Object param = params[i];
            if (param == null) {
                if (types[i].isPrimitive()) return false;
                continue;
            }
            Class<?> type = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (!type.isInstance(param)) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }
}

package com.calverex.stencil.component.webview.util;

import android.webkit.ValueCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Callbacks waiting for a script's value, which comes back through the console by id.
 */
public class NativeCallbackUtil {
    private static final ConcurrentHashMap<String, ValueCallback<String>> CALLBACKS = new ConcurrentHashMap<>();

    public static void putNativeCallbak(String id, ValueCallback<String> callback) {
        if (id != null && callback != null) {
            CALLBACKS.put(id, callback);
        }
    }

    /** The callback for the id, or one that drops the value when none waits. */
    public static ValueCallback<String> getNativeCallback(String id) {
        ValueCallback<String> callback = id == null ? null : CALLBACKS.get(id);
        if (callback == null) {
            return new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            };
        }
        return callback;
    }

    public static void clearNativeCallback(String id) {
        if (id != null) {
            CALLBACKS.remove(id);
        }
    }
}

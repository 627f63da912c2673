package com.calverex.smart.panel.reactnative.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/** Helpers of the React Native panel plugins: device events sent to JS. */
public final class TRCTCommonUtil {

    private TRCTCommonUtil() {
    }

    /** Emits a device event to JS; nothing is sent while the context has no JS instance. */
    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}

package com.calverex.smart.panel.reactnative.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/** Helpers of the React Native panel plugins: device events sent to JS, JSON handed to JS as maps. */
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

    /** A JSON object as a JS map: nested objects and arrays as maps and arrays, whole numbers as ints. */
    public static WritableMap parseToWritableMap(JSONObject jsonObject) {
        WritableMap map = Arguments.createMap();
        if (jsonObject == null) {
            return map;
        }
        for (String key : jsonObject.keySet()) {
            Object value = jsonObject.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof JSONObject) {
                map.putMap(key, parseToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, parseToWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                map.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }

    /** A JSON array as a JS array, its items converted as parseToWritableMap does. */
    public static WritableArray parseToWritableArray(JSONArray jsonArray) {
        WritableArray array = Arguments.createArray();
        if (jsonArray == null) {
            return array;
        }
        for (Object value : jsonArray) {
            if (value == null) {
                array.pushNull();
            } else if (value instanceof JSONObject) {
                array.pushMap(parseToWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(parseToWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                array.pushInt(((Number) value).intValue());
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else {
                array.pushString(String.valueOf(value));
            }
        }
        return array;
    }

    /** An error answer to JS: the error message under "error". */
    public static WritableMap toErrorResult(String error) {
        WritableMap map = Arguments.createMap();
        map.putString("error", error);
        return map;
    }

    /** A map of values (a device's data points) as a JS map, converted as the JSON object form is. */
    public static WritableMap parseToWritableMap(java.util.Map<String, Object> values) {
        return parseToWritableMap(values == null ? null : new JSONObject(values));
    }
}

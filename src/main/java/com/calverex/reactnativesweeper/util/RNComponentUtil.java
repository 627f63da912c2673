/*
 * Bridges fastjson data to React Native: nested JSON objects and arrays are converted recursively
 * into WritableMap and WritableArray values. Events are sent to JavaScript through the device
 * event emitter, and the device id is read from the activity's launch intent. Any other object is
 * serialized to a JSON string and parsed back, so it goes through fastjson's field mapping before
 * conversion.
 */
package com.calverex.reactnativesweeper.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.math.BigDecimal;
import java.util.Map;

public class RNComponentUtil {

    /**
     * 解析 json 对象
     * <p>
     * 支持 null 对象
     */
    public static WritableArray parseToWritableArray(JSONArray jsonArray) {
        WritableArray array = Arguments.createArray();
        // Any type not listed below, including null, becomes a null entry.
        for (Object obj : jsonArray.toArray()) {
            if (obj instanceof JSONObject) {
                array.pushMap(parseToWritableMap((JSONObject) obj));
            } else if (obj instanceof Integer) {
                array.pushInt((Integer) obj);
            } else if (obj instanceof String) {
                array.pushString(String.valueOf(obj));
            } else if (obj instanceof Boolean) {
                array.pushBoolean((Boolean) obj);
            } else if (obj instanceof Double || obj instanceof Float || obj instanceof Long) {
                array.pushDouble(((Number) obj).doubleValue());
            } else if (obj instanceof JSONArray) {
                array.pushArray(parseToWritableArray((JSONArray) obj));
            } else if (obj instanceof BigDecimal) {
                array.pushDouble(((BigDecimal) obj).doubleValue());
            } else {
                array.pushNull();
            }
        }
        return array;
    }


    /**
     * An empty or null string yields an empty map instead of reaching the parser.
     */
    public static WritableMap parseToWritableMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return Arguments.createMap();
        }
        return parseToWritableMap(JSON.parseObject(jsonStr));
    }

    /**
     * 发送事件
     */
    public static void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        // Params may be null; JavaScript listeners registered on the device event emitter under
        // eventName receive it.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * A null object gives an empty map; anything else makes a JSON round trip through the string
     * overload.
     */
    public static WritableMap parseToWritableMap(Object obj) {
        if (obj == null) {
            return Arguments.createMap();
        }
        return parseToWritableMap(JSON.toJSONString(obj));
    }

    /**
     * 解析 json 对象
     * <p>
     * 支持 null 对象
     */
    public static WritableMap parseToWritableMap(JSONObject jsonObject) {
        // Each entry is mapped by runtime type, with the same order of checks as
        // parseToWritableArray; null values and unlisted types such as BigInteger become explicit
        // null keys.
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            if (obj instanceof JSONObject) {
                map.putMap(key, parseToWritableMap((JSONObject) obj));
            } else if (obj instanceof Integer) {
                map.putInt(key, (Integer) obj);
            } else if (obj instanceof String) {
                map.putString(key, String.valueOf(obj));
            } else if (obj instanceof Boolean) {
                map.putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Double || obj instanceof Float || obj instanceof Long) {
                map.putDouble(key, ((Number) obj).doubleValue());
            } else if (obj instanceof JSONArray) {
                map.putArray(key, parseToWritableArray((JSONArray) obj));
            } else if (obj instanceof BigDecimal) {
                // Decimal numbers parsed as BigDecimal are sent as doubles, so they may be
                // rounded.
                map.putDouble(key, ((BigDecimal) obj).doubleValue());
            } else {
                map.putNull(key);
            }
        }
        return map;
    }

    public static String getDeviceId(Activity activity) {
        // Returns an empty string for a null activity, but null when the intent lacks the extra.
        return activity != null ? activity.getIntent().getStringExtra("devId") : "";
    }
}

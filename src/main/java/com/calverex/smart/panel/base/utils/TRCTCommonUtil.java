package com.calverex.smart.panel.base.utils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/** The panel plugins' answers to JS: an error result carries the error message. */
public final class TRCTCommonUtil {

    private TRCTCommonUtil() {
    }

    public static WritableMap toErrorResult(String error) {
        WritableMap map = Arguments.createMap();
        map.putString("error", error);
        return map;
    }

    /** A JSON object as a JS map (nested objects and arrays as maps and arrays). */
    public static WritableMap parseToWritableMap(com.alibaba.fastjson.JSONObject jsonObject) {
        return com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil.parseToWritableMap(jsonObject);
    }

    /** A JSON array as a JS array, its items converted as parseToWritableMap does. */
    public static com.facebook.react.bridge.WritableArray parseToWritableArray(com.alibaba.fastjson.JSONArray jsonArray) {
        return com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil.parseToWritableArray(jsonArray);
    }

    /** A map from JS as a Java map (nested maps and arrays as maps and lists); null stays null. */
    public static java.util.HashMap<String, Object> parseToMap(com.facebook.react.bridge.ReadableMap map) {
        return map == null ? null : map.toHashMap();
    }

    /** A map of values (a device's data points) as a JS map, converted as the JSON object form is. */
    public static WritableMap parseToWritableMap(java.util.Map<String, Object> values) {
        return com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil.parseToWritableMap(values);
    }

    /** A page's answer (JSON text, a map or a bean) as a JS map, converted as the JSON object form is. */
    public static WritableMap parseToWritableMap(Object value) {
        return parseToWritableMap(value instanceof String ? com.alibaba.fastjson.JSON.parseObject((String) value)
                : (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(value));
    }

    /** A product's data points (by dp id) as a JS array of their schema entries (id, code, type, mode, property...). */
    public static com.facebook.react.bridge.WritableArray schemaParseToWritableArray(
            java.util.Map<String, com.calverex.smart.android.device.bean.SchemaBean> schemaMap) {
        com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
        if (schemaMap != null) {
            for (com.calverex.smart.android.device.bean.SchemaBean bean : schemaMap.values()) {
                array.add(com.alibaba.fastjson.JSON.toJSON(bean));
            }
        }
        return parseToWritableArray(array);
    }

    /** A success answer to JS: the result under "result". */
    public static WritableMap toResult(String result) {
        WritableMap map = Arguments.createMap();
        map.putString("result", result);
        return map;
    }

    /** A map of values (the speaker's QQ Music auth action) as a JS map, converted as parseToWritableMap does. */
    public static WritableMap panelConfigToWritableMap(java.util.Map<String, Object> values) {
        return parseToWritableMap(values);
    }
}

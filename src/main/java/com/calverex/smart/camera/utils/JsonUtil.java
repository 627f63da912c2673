package com.calverex.smart.camera.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** JSON helpers of the camera modules. */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** The top-level entries of a JSON object, by key; nested objects and arrays stay org.json values. */
    public static Map<String, Object> toMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }
}

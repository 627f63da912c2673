/*
 * Builds a request's JSON body through chained setters that all write into one JSONObject, which
 * RequestBuilder2 later reads through getJson. Each setter returns this even when it skips or
 * fails, logging instead of throwing, so a chain never breaks; putting an existing key again
 * replaces its value.
 */
package com.iflytek.voiceplatform.request;

import java.util.List;

import com.iflytek.ys.core.util.text.ByteEncoder;
import com.iflytek.ys.core.util.log.Logger2;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomParams {
    private JSONObject json;

    private CustomParams() {
        json = new JSONObject();
    }

    public static CustomParams create() {
        return new CustomParams();
    }

    public CustomParams setParam2(String key, int value) {
        if (ByteEncoder.isEmpty(key)) {
            Logger2.log("JsonCustomParam", "setParam()| param is empty");
            return this;
        }

        try {
            json.put(key, value);
        } catch (Exception e) {
            Logger2.log("JsonCustomParam", "setParam()| error happed");
        }
        return this;
    }

    public CustomParams setParam4(String key, List<?> values) {
        if (ByteEncoder.isEmpty(key)) {
            Logger2.log("JsonCustomParam", "setParam()| param is empty");
            return this;
        }

        try {
            final JSONArray res = new JSONArray();
            // A null list makes this loop throw, which the catch below logs, leaving the key
            // unset; null elements are skipped.
            for (Object value : values) {
                if (value != null) {
                    res.put(value);
                }
            }
            json.put(key, res);
        } catch (Exception e) {
            Logger2.log("JsonCustomParam", "setParam()| error happed");
        }
        return this;
    }

    /**
     * Nothing is stored when the key is empty or no values are given.
     */
    public CustomParams setParam3(String key, String... values) {
        if (ByteEncoder.isEmpty(key) || null == values || values.length <= 0) {
            Logger2.log("JsonCustomParam", "setParam()| param is empty");
            return this;
        }
        final Object value;
        // One value is stored as a plain string, e.g. ("lang", "en") gives "lang":"en", while two
        // or more give an array such as ["a","b"].
        if (values.length == 1) {
            value = values[0];
        } else {
            final JSONArray jsonArray = new JSONArray();
            for (String str : values) {
                jsonArray.put(str);
            }
            value = jsonArray;
        }
        try {
            json.put(key, value);
        } catch (Exception e) {
            Logger2.log("JsonCustomParam", "setParam()| error happed");
        }
        return this;
    }

    public CustomParams setParam(String key, String value) {
        return setParam3(key, value);
    }

    public JSONObject getJson() {
        return json;
    }
}

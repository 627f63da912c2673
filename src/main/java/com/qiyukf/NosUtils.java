/*
 * Builds log tags as "NOS_" plus a class's simple name, for example "NOS_NosUtils", and reads
 * string values from a result's JSON.
 */
package com.qiyukf;

import org.json.JSONException;

import app.text.LogUtils;

public class NosUtils {
    private static final String TAG = NosUtils.tagFor(NosUtils.class);
    public static final int STATUS_OK = 0;

    public static String tagFor(Class<?> clazz) {
        return LogUtils.newBuilderFromString("NOS_").append(clazz.getSimpleName()).toString();
    }

    public static String getResultString(NosResult result, String key) {
        // Returns "" when the JSON is null, lacks the key, or getString throws; only the last case
        // is logged.
        if (!(result.getJson() == null || !result.getJson().has(key))) {
            try {
                return result.getJson().getString(key);
            } catch (JSONException e) {
                PushController.error(TAG, "get result string parse json failed", e);
            }
        }
        return "";
    }
}

// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the SDK's result texts:
//   {"code": .., "message": .., "innerDesc": ..}.
package com.chuanglan.shanyan_sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultFactory {
    private ResultFactory() {
    }

    public static String build(int code, String message, String innerDesc) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("innerDesc", innerDesc).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

package com.calverex.stencil.component.webview.connect.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config server answer: {"success":true,"data":{...}}.
 */
public class ApiResponse {
    public boolean success;
    public JSONObject data;

    public ApiResponse parseJsonResult(String json) {
        success = false;
        data = null;
        if (json == null) {
            return this;
        }
        try {
            JSONObject obj = new JSONObject(json);
            success = obj.optBoolean("success", false);
            data = obj.optJSONObject("data");
        } catch (JSONException e) {
            success = false;
        }
        return this;
    }
}

// Stand-in for iFlytek's SDK (not served): what a JS bridge call gave back: a status ("OK", "Error") and a
//   message.
package com.iflytek.voiceplatform.common.bridge.handler;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeResult {
    public final String status;
    public final String message;

    public BridgeResult(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String toJson() {
        try {
            return new JSONObject().put("status", status).put("message", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

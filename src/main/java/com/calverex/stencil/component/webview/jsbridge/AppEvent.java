package com.calverex.stencil.component.webview.jsbridge;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's own events: "fireEvent" with {"event":type,"param":{...}} is fired back to the page
 * as that event, so its parts can talk to each other through the app.
 */
public class AppEvent extends ApiPlugin {

    @Override
    public boolean execute(String action, String param, CallBackContext callBackContext) {
        if (!"fireEvent".equals(action)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
            String event = json.optString("event");
            if (TextUtils.isEmpty(event)) {
                callBackContext.error(new Result("THING_PARAM_ERR"));
                return true;
            }
            JSONObject data = json.optJSONObject("param");
            CallBackContext.fireEvent(mWebView, event, data == null ? "{}" : data.toString());
            callBackContext.success();
        } catch (JSONException e) {
            callBackContext.error(new Result("THING_PARAM_ERR"));
        }
        return true;
    }
}

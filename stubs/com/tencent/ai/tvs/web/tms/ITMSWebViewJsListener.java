// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): A service a page calls through TMSWebView's bridge: true when it took the call.
package com.tencent.ai.tvs.web.tms;

import org.json.JSONObject;

/** A service a page calls through TMSWebView's bridge: true when it took the call. */
public interface ITMSWebViewJsListener {
    boolean onJsCallNativeFunc(String funcName, JSONObject paras);
}

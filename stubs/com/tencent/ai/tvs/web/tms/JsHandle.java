// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): An app's own handler of the page's DDApi calls, asked before the controller's: true when it took the call.
package com.tencent.ai.tvs.web.tms;

import org.json.JSONObject;

/** An app's own handler of the page's DDApi calls, asked before the controller's: true when it took the call. */
public interface JsHandle {
    boolean onJsFunc(String func, JSONObject params, WebControllerAgent agent);
}

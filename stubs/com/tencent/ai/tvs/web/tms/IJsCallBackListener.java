// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): Hears the code a page sends back for a call that TMSWebView registered under its callback id.
package com.tencent.ai.tvs.web.tms;

/** Hears the code a page sends back for a call that TMSWebView registered under its callback id. */
public interface IJsCallBackListener {
    void onJsCallBack(int code);
}

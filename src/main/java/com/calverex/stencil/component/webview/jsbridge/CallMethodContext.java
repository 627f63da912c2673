/*
 * Holds the target instance, reflective method, names, web view, raw params and token for one
 * bridge call, with public fields set after construction.
 */
package com.calverex.stencil.component.webview.jsbridge;

import android.webkit.WebView;

import java.lang.reflect.Method;

class CallMethodContext {
    public Object classinstance;
    public Method method;
    public String objectName;
    public String methodName;
    public WebView webview;
    public String params;
    public String token;

    public CallMethodContext() {}
}

/*
 * Abstract base for upload handlers. initialize stores the context and web view in public fields,
 * which stay null until it is called, and subclasses implement doUpload.
 */
package com.calverex.stencil.component.webview.jsbridge.api;

import android.content.Context;

import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.webview.ThingWebView;

public abstract class UploadService {
    public Context mContext;
    public ThingWebView mWebView;

    public abstract void doUpload(Camera.UploadParams upParams, CallBackContext callback);

    public void initialize(Context context, ThingWebView webView) {
        mContext = context;
        mWebView = webView;
    }
}

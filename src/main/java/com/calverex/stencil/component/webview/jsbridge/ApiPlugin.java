package com.calverex.stencil.component.webview.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.calverex.stencil.component.webview.webview.ThingWebView;

/**
 * A native object that a page's script calls by name through the bridge.
 */
public abstract class ApiPlugin {
    public Context mContext;
    public ThingWebView mWebView;

    public void initialize(Context context, ThingWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    /** Runs the action; false when this plugin has no such action. */
    public abstract boolean execute(String action, String param, CallBackContext callBackContext);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}

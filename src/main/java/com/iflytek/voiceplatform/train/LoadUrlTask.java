/*
 * Runnable posted by JsNotifier; when it runs, it loads one javascript: URL into the notifier's
 * WebView and then passes the same view and URL to JSHookAop.loadUrl.
 */
package com.iflytek.voiceplatform.train;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

class LoadUrlTask implements Runnable {
    public final JsNotifier notifier;
    public final String url;

    public LoadUrlTask(JsNotifier notifier, String url) {
        this.notifier = notifier;
        this.url = url;
    }

    @Override
    public void run() {
        WebView webView = JsNotifier.getWebView(this.notifier);
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }
}

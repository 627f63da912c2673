// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): What TMSWebView reports to its owner: the page's bridge calls (jsbridge://) and its load events.
package com.tencent.ai.tvs.web.tms;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** What TMSWebView reports to its owner: the page's bridge calls (jsbridge://) and its load events. */
public interface ITMSWebViewListener extends ITMSWebViewJsListener {
    void onScrollToBottom();

    void onReceivedTitle(WebView webView, String title);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView webView, int progress);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType);
}

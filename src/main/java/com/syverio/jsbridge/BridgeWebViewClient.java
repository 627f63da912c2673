package com.syverio.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a {@link BridgeWebView}: installs the page side of the bridge when a page has
 * loaded and reports the page's start, end and load errors to the listeners set on the view.
 */
public class BridgeWebViewClient extends WebViewClient {

    /** Start and end of a page load; every method is optional. */
    public interface OnWebPageLifeCycleListener {
        default void onPageStarted() {
        }

        default void onPageFinished() {
        }

        /** After each load, so that a screen can show or hide its back/close buttons. */
        default void updateBackButton() {
        }
    }

    /** Load errors of the main page. */
    public interface OnErrorListener {
        void onError(String error);

        /** A page loaded without error, so the error page can be closed. */
        default void showWebView() {
        }
    }

    public final BridgeWebView webView;
    private boolean failed;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        failed = false;
        if (webView.onWebPageLifeCycleListener != null) {
            webView.onWebPageLifeCycleListener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
        if (!failed && webView.onErrorListener != null) {
            webView.onErrorListener.showWebView();
        }
        if (webView.onWebPageLifeCycleListener != null) {
            webView.onWebPageLifeCycleListener.onPageFinished();
            webView.onWebPageLifeCycleListener.updateBackButton();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            failed = true;
            if (webView.onErrorListener != null) {
                webView.onErrorListener.onError(String.valueOf(error.getDescription()));
            }
        }
    }
}

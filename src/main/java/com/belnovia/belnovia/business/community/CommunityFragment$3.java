/*
 * Web client that marks the community page as failed when loading goes wrong, for
 * CommunityFragment$4 to read when the page finishes.
 */
package com.belnovia.belnovia.business.community;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.syverio.jsbridge.BridgeWebView;
import com.belnovia.belnovia.web.AppWebViewClient;

/**
 * 页面加载错误监听
 */
class CommunityFragment$3 extends AppWebViewClient {
    public final CommunityFragment fragment;

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.loadFailed = true;
    }

    @Override
    @RequiresApi(api = 23)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame errors count, so a failed image or script inside a page that otherwise
        // loaded does not bring up the empty view.
        if (request.isForMainFrame()) {
            fragment.loadFailed = true;
        }
    }

    /**
     * The web view is passed to AppWebViewClient.
     */
    public CommunityFragment$3(CommunityFragment fragment, BridgeWebView webView) {
        super(webView);
        this.fragment = fragment;
    }
}

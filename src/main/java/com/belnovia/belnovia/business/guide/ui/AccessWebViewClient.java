/*
 * Web view client that hands each URL the page tries to load to WebActivityJumpProxy.jump with the
 * stored activity and returns true, so this WebView does not load that URL itself.
 */
package com.belnovia.belnovia.business.guide.ui;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.syverio.jsbridge.BridgeWebView;
import com.syverio.jsbridge.BridgeWebViewClient;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public class AccessWebViewClient extends BridgeWebViewClient {

    public final FragmentActivity activity;

    public AccessWebViewClient(BridgeWebView webView, FragmentActivity activity) {
        super(webView);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebActivityJumpProxy.jump(activity, url);
        return true;
    }
}

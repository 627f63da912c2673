/*
 * Page lifecycle listener that clears the failure flag when a page starts, and on finish shows
 * either the web view or the empty view, never both.
 */
package com.belnovia.belnovia.business.community;

import android.view.View;

import com.syverio.jsbridge.BridgeWebViewClient;

/**
 * 页面加载监听
 */
class CommunityFragment$4 implements BridgeWebViewClient.OnWebPageLifeCycleListener {
    public final CommunityFragment fragment;

    @Override
    public final void onPageStarted() {
        fragment.loadFailed = false;
    }

    @Override
    public final void onPageFinished() {
        // INVISIBLE rather than GONE keeps each view's space in the layout.
        fragment.webView.setVisibility(fragment.loadFailed ? View.INVISIBLE : View.VISIBLE);
        fragment.emptyView.setVisibility(fragment.loadFailed ? View.VISIBLE : View.INVISIBLE);
    }

    public CommunityFragment$4(CommunityFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

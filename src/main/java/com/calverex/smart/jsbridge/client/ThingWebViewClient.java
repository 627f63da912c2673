package com.calverex.smart.jsbridge.client;

import android.webkit.WebViewClient;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/** The web view client of a hybrid page; its pages stay in the page's own web view. */
public class ThingWebViewClient extends WebViewClient {
    protected final HybridContext context;

    public ThingWebViewClient(HybridContext context) {
        this.context = context;
    }
}

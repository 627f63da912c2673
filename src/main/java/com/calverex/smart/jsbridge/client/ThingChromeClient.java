package com.calverex.smart.jsbridge.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calverex.smart.jsbridge.jscomponent.util.NavUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** The chrome client of a hybrid page: the page's title goes to its navigator component. */
public class ThingChromeClient extends WebChromeClient {
    private final HybridContext context;

    public ThingChromeClient(HybridContext context) {
        this.context = context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        NavUtil.setTitle(context, title);
    }
}

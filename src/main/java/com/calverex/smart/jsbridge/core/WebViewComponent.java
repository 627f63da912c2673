package com.calverex.smart.jsbridge.core;

import android.webkit.WebView;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.ContainerInstance;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import java.util.Map;

/** The page's web view: goes some steps in its history, loads an address, reloads with headers. */
public class WebViewComponent implements INativeComponent {

    @Override
    public Object doAction(HybridContext context, int actionId, Object params) {
        ContainerInstance container = context.getContainerInstance();
        WebView webView = container == null ? null : container.getWebView();
        if (webView == null) {
            return null;
        }
        if (actionId == R.id.webview_go_page_action) {
            int steps = (Integer) params;
            if (webView.canGoBackOrForward(steps)) {
                webView.goBackOrForward(steps);
            }
        } else if (actionId == R.id.webview_load_url_action) {
            webView.loadUrl((String) params);
        } else if (actionId == R.id.webview_load_header_action && webView.getUrl() != null) {
            webView.loadUrl(webView.getUrl(), (Map<String, String>) params);
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.webview_component;
    }
}

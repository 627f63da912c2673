package com.calverex.stencil.component.webview.cache;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

public interface URLCacheInterface {
    WebResourceResponse getCache(WebView webView, String url, String referer);

    Map<String, URLCaCheRuleData> getCacheRule();

    boolean isCacheEnabled(String url);

    void updateCacheRule();

    boolean isNeedupdateCacheRule(boolean forceUpdate);

    boolean isOpenURLCache();
}

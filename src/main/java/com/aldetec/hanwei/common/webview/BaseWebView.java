/*
 * Preconfigures a bridge-capable WebView identically from every constructor, so instances inflated
 * from XML and those built in code get the same settings. initSettings enables JavaScript, DOM
 * storage and third-party cookies, and turns off caching and zoom. It also appends the app version
 * to the user agent. A key listener turns the back key into in-page history navigation while
 * history exists. scrollTo reads the public scrollEnabled flag, so callers can pin the page at the
 * origin.
 */
package com.aldetec.hanwei.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.aldetec.hanwei.common.global.AppInfo;
import com.syverio.jsbridge.BridgeWebView;

import java.util.Map;

public class BaseWebView extends BridgeWebView {
    
    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }
    
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }
    
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }
    
    private void initSettings() {
        WebSettings settings = getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookie acceptance is a per-WebView setting, which is why this view is passed
        // in.
        cookieManager.setAcceptThirdPartyCookies(this, true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        
        // Returning true consumes every long press, so it is not passed on to the WebView's own
        // long-press handling.
        setOnLongClickListener(v -> true);
        setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is acted on; the matching ACTION_UP of a back press falls through
            // and returns false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // With no history left, returning false lets the back key reach the hosting screen
                // as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                    goBack();
                    return true;
                }
            }
            return false;
        });
        
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The suffix carries AppInfo.versionName, so loaded pages can tell from the user agent
        // which app build is hosting them.
        settings.setUserAgentString(settings.getUserAgentString() + "(mqj-Android-" + AppInfo.versionName + ")");
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
    
    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        for (String key : additionalHttpHeaders.keySet()) {
            String value = additionalHttpHeaders.get(key);
        }
    }
    
    @Override
    public final void scrollTo(int l, int t) {
        // While scrolling is disabled, every scroll request is turned into a scroll to (0, 0),
        // whatever its target.
        if (!scrollEnabled) {
            super.scrollTo(0, 0);
        } else {
            super.scrollTo(l, t);
        }
    }
    
    // 是否可以滚动
    public boolean scrollEnabled = true;
    
    public void setEnableScroll(boolean enable) {
        this.scrollEnabled = enable;
    }
}

// Stand-in for iFlytek's SDK (not served): the voice platform's JS bridge on a WebView: the page calls
//   ysvp_bridge.call(name, action, json) and hears the handler's result as JSON.
package com.iflytek.voiceplatform.common.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.voiceplatform.common.bridge.BridgeConfig;
import com.iflytek.voiceplatform.common.bridge.handler.BridgeHandler;
import com.iflytek.voiceplatform.common.bridge.handler.BridgeResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridge {
    private final WebView webView;
    private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();

    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "ysvp_bridge");
    }

    public void register(String name, BridgeHandler handler) {
        handler.init(webView.getContext(), new BridgeConfig());
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public String call(String name, String action, String json) {
        BridgeHandler handler = handlers.get(name);
        return (handler == null ? new BridgeResult("Error", "no handler " + name) : handler.dispatch(action, json)).toJson();
    }

    public void close() {
        webView.removeJavascriptInterface("ysvp_bridge");
        for (BridgeHandler handler : handlers.values()) {
            handler.destroy();
        }
        handlers.clear();
    }
}

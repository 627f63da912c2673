// Stands in for the web-page activity base the member SDK builds on (com.github.lzyzsd.jsbridge.base,
// not in the served or upstream JsBridge): a screen holding one WebView and a two-way JS bridge.
// The page calls native handlers with window.WebViewJavascriptBridge.callHandler(name, data, callback)
// and registers its own with registerHandler(name, fn); native code calls those with callHandler.
package com.github.lzyzsd.jsbridge.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebViewActivity extends AppCompatActivity {

    private static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},handlers={},id=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var c='';if(cb){c='cb_'+(++id);cbs[c]=cb;}"
            + "NativeBridge.send(n,typeof d==='string'?d:JSON.stringify(d||''),c);},"
            + "registerHandler:function(n,fn){handlers[n]=fn;},"
            + "_reply:function(c,d){var f=cbs[c];if(f){delete cbs[c];f(d);}},"
            + "_call:function(n,d,c){var h=handlers[n];if(h){h(d,function(r){if(c)NativeBridge.reply(c,typeof r==='string'?r:JSON.stringify(r));});}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    public WebView webView;
    /** This screen, as the context its pages' handlers use. */
    public Context mContext;
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> replies = new HashMap<>();
    private int replyId;

    /** The layout holding the page; when it has no WebView the page fills the screen alone. */
    public abstract int getContentView();

    public boolean showTitle() {
        return true;
    }

    public boolean showProgress() {
        return true;
    }

    public Activity getActivity() {
        return this;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View content = getLayoutInflater().inflate(getContentView(), null);
        webView = findWebView(content);
        if (webView == null) {
            webView = new WebView(this);
            FrameLayout frame = new FrameLayout(this);
            frame.addView(content);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content = frame;
        }
        setContentView(content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new NativeBridge(), "NativeBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(BRIDGE_SCRIPT, null);
            }
        });
        initView();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Called once the page's WebView is set up; subclasses register handlers and load the URL. */
    public void initView() {
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler name with data; function, when given, receives the page's answer. */
    public void callHandler(String name, String data, CallBackFunction function) {
        String id = "";
        if (function != null) {
            id = "n_" + (++replyId);
            replies.put(id, function);
        }
        webView.evaluateJavascript("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._call("
                + JSONObject.quote(name) + "," + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");", null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /** What the page reaches as window.NativeBridge; calls arrive off the main thread. */
    private class NativeBridge {

        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            runOnUiThread(() -> {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                handler.handler(data, result -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        webView.evaluateJavascript("window.WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                                + JSONObject.quote(result == null ? "" : result) + ");", null);
                    }
                });
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            runOnUiThread(() -> {
                CallBackFunction function = replies.remove(callbackId);
                if (function != null) {
                    function.onCallBack(data);
                }
            });
        }
    }
}

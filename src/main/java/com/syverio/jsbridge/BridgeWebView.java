package com.syverio.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge to its page. The page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, callback)} to reach a handler registered
 * here with {@link #registerHandler}; the app calls {@link #callHandler} or {@link #send} to reach
 * the page's handlers. Each message is a JSON object
 * ({@code handlerName, data, callbackId} or {@code responseId, responseData}); the page side is
 * installed each time a page has loaded, and messages sent before that wait for it.
 */
public class BridgeWebView extends WebView {

    /** Name of the native object the page posts its messages to. */
    public static final String NATIVE_NAME = "BridgeNative";

    private static final String PAGE_BRIDGE = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function post(m){" + NATIVE_NAME + ".postMessage(JSON.stringify(m));}"
            + "var bridge={registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};if(cb){var id='cb_'+(++uid)+'_'+Date.now();"
            + "callbacks[id]=cb;m.callbackId=id;}post(m);},"
            + "send:function(d,cb){bridge.callHandler(null,d,cb);},"
            + "init:function(h){bridge._messageHandler=h;},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var respond=function(r){if(m.callbackId){post({responseId:m.callbackId,responseData:r});}};"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._messageHandler;if(h){h(m.data,respond);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;"
            + "document.dispatchEvent(e);})();";

    public final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    public final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Handles the page's messages that name no handler. */
    public BridgeHandler defaultHandler;
    public BridgeWebViewClient.OnWebPageLifeCycleListener onWebPageLifeCycleListener;
    public BridgeWebViewClient.OnErrorListener onErrorListener;
    public BridgeWebChromeClient chromeClient;
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
        chromeClient = new BridgeWebChromeClient();
        setWebChromeClient(chromeClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
        if (client instanceof BridgeWebChromeClient) {
            chromeClient = (BridgeWebChromeClient) client;
        }
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler {@code handlerName}; the page's answer comes to the callback. */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callHandler(handlerName, data, callBack);
                }
            });
            return;
        }
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueMessage(message);
    }

    /** Sends data to the page's default handler (the one the page set with init). */
    public void send(String data, CallBackFunction callBack) {
        callHandler(null, data, callBack);
    }

    public void setOnWebPageLifeCycleListener(BridgeWebViewClient.OnWebPageLifeCycleListener listener) {
        onWebPageLifeCycleListener = listener;
    }

    public void setOnErrorListener(BridgeWebViewClient.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnProgressChangedListener(BridgeWebChromeClient.OnProgressChangedListener listener) {
        chromeClient.onProgressChangedListener = listener;
    }

    public void setOnReceivedTitleListener(BridgeWebChromeClient.onReceivedTitleListener listener) {
        chromeClient.onReceivedTitleListener = listener;
    }

    public void setOpenFileChooserCallBack(BridgeWebChromeClient.OpenFileChooserCallBack callBack) {
        chromeClient.openFileChooserCallBack = callBack;
    }

    /** Installs the page side of the bridge and delivers the messages that waited for it. */
    void onPageLoaded() {
        evaluateJavascript(PAGE_BRIDGE, null);
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /** Handles one message from the page, on the main thread. */
    public void handleMessageFromPage(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(dataOf(message, "responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction answer = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                queueMessage(response);
            }
        };
        String handlerName = dataOf(message, "handlerName");
        BridgeHandler handler = handlerName == null ? defaultHandler : messageHandlers.get(handlerName);
        if (handler != null) {
            handler.handler(dataOf(message, "data"), answer);
        }
    }

    private static String dataOf(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private final class NativeReceiver {
        @JavascriptInterface
        public void postMessage(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}

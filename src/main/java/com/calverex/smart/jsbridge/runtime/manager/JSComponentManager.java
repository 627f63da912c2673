package com.calverex.smart.jsbridge.runtime.manager;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.base.component.FossilJSComponent;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.runtime.HybridContext;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JS components of one hybrid page, by name. It is the page's bridge object (BRIDGE_NAME): the
 * page calls call("name.method", '{"data": args, "_dscbstub": callbackName}'). A method taking
 * (args) answers at once with {"code":0,"data":result}; one taking (args, CompletionHandler)
 * answers later by calling the page's callback with the same form. Code -1: no such method.
 */
public class JSComponentManager {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final HybridContext mContext;
    private final Map<String, JSComponent> mComponents = new ConcurrentHashMap<>();
    private WebView mWebView;

    public JSComponentManager(HybridContext context) {
        mContext = context;
    }

    public void registerJSComponent(JSComponent component) {
        mComponents.put(component.getName(), component);
    }

    /** Makes this manager the bridge object of the page's web view. */
    public void attach(WebView webView) {
        mWebView = webView;
        webView.addJavascriptInterface(this, BRIDGE_NAME);
    }

    @JavascriptInterface
    public String call(String method, String argStr) {
        int dot = method == null ? -1 : method.lastIndexOf('.');
        JSComponent component = dot < 0 ? null : mComponents.get(method.substring(0, dot));
        if (component == null) {
            return answer(-1, null);
        }
        String name = method.substring(dot + 1);
        Object args = null;
        String callback = null;
        try {
            JSONObject json = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            args = json.opt("data");
            callback = json.optString("_dscbstub", null);
        } catch (Exception e) {
            return answer(-1, null);
        }
        try {
            if (component instanceof FossilJSComponent) {
                return answer(0, ((FossilJSComponent) component).execute(name, args == null ? null : args.toString()));
            }
            if (callback != null) {
                Method async = find(component, name, 2);
                if (async != null) {
                    async.invoke(component, args, new PageCallback(callback));
                    return answer(0, null);
                }
            }
            Method sync = find(component, name, 1);
            if (sync == null) {
                return answer(-1, null);
            }
            return answer(0, sync.invoke(component, args));
        } catch (Exception e) {
            return answer(-1, null);
        }
    }

    private static Method find(JSComponent component, String name, int params) {
        for (Method m : component.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                return m;
            }
        }
        return null;
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            ret.put("data", data == null ? JSONObject.NULL : new JSONTokener(JSON.toJSONString(data)).nextValue());
        } catch (Exception e) {
            return "{\"code\":-1}";
        }
        return ret.toString();
    }

    /** Answers one asynchronous call by calling the page's callback function. */
    private class PageCallback implements CompletionHandler<Object> {
        private final String mCallback;

        PageCallback(String callback) {
            mCallback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            final WebView webView = mWebView;
            if (webView == null) {
                return;
            }
            final String script = "window." + mCallback + "&&window." + mCallback + "(" + answer(0, value) + ");"
                    + (last ? "delete window." + mCallback + ";" : "");
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}

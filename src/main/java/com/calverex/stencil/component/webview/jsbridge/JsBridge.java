package com.calverex.stencil.component.webview.jsbridge;

import android.net.Uri;
import android.text.TextUtils;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.webview.ThingWebView;

/**
 * Runs a page's call, hybrid://Object:token/method?param, on the web view's bridge object of that
 * name; the answer goes back to the page under the token.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    private static final String SCHEME = "hybrid://";
    private static final JsBridge INSTANCE = new JsBridge();

    private volatile boolean mInitialized;

    public static JsBridge getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        mInitialized = true;
    }

    public void callMethod(ThingWebView webView, String url) {
        if (webView == null || url == null || !url.startsWith(SCHEME) || !mInitialized) {
            SmartLog.e(TAG, "callMethod: not a bridge call, " + url);
            return;
        }
        String rest = url.substring(SCHEME.length());
        int slash = rest.indexOf('/');
        if (slash == -1) {
            SmartLog.e(TAG, "callMethod: no method, " + url);
            return;
        }
        String target = rest.substring(0, slash);
        String methodAndParam = rest.substring(slash + 1);
        int colon = target.indexOf(':');
        String objectName = colon == -1 ? target : target.substring(0, colon);
        String token = colon == -1 ? null : target.substring(colon + 1);
        int query = methodAndParam.indexOf('?');
        String method = query == -1 ? methodAndParam : methodAndParam.substring(0, query);
        String param = query == -1 ? "" : methodAndParam.substring(query + 1);
        if (!param.startsWith("{") && !TextUtils.isEmpty(param)) {
            param = Uri.decode(param);
        }
        CallBackContext callBackContext = new CallBackContext(webView, token, objectName, method);
        Object entry = webView.getJsObject(objectName);
        if (!(entry instanceof ApiPlugin)) {
            Result result = new Result("HY_NO_HANDLER");
            callBackContext.error(result);
            return;
        }
        try {
            if (!((ApiPlugin) entry).execute(method, param, callBackContext)) {
                callBackContext.error(new Result("HY_NO_HANDLER"));
            }
        } catch (Exception e) {
            SmartLog.e(TAG, "callMethod: " + objectName + "." + method + " failed, " + e);
            callBackContext.error(new Result("HY_FAILED"));
        }
    }
}

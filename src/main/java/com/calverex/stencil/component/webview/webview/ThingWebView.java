package com.calverex.stencil.component.webview.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.calverex.smart.api.context.IOriginContext;
import com.calverex.smart.browser.R;
import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.app.Wgine;
import com.calverex.stencil.component.webview.cache.CacheManager;
import com.calverex.stencil.component.webview.cache.MemoryCache;
import com.calverex.stencil.component.webview.config.GlobalConfig;
import com.calverex.stencil.component.webview.jsbridge.ApiPlugin;
import com.calverex.stencil.component.webview.jsbridge.AppEvent;
import com.calverex.stencil.component.webview.jsbridge.CallBackContext;
import com.calverex.stencil.component.webview.jsbridge.JsBridge;
import com.calverex.stencil.component.webview.jsbridge.PluginEntryManager;
import com.calverex.stencil.component.webview.service.EventId;
import com.calverex.stencil.component.webview.service.EventService;
import com.calverex.stencil.component.webview.util.CommonUtils;
import com.calverex.stencil.component.webview.util.NativeCallbackUtil;

import java.util.Map;

@Deprecated
public class ThingWebView extends WebView implements Handler.Callback {
    private final static String TAG = "HybridWebView";
    public ThingWebViewClient webViewClient;
    public ThingWebChromeClient webChromeClient;
    public boolean isAlive;
    public PluginEntryManager entryManager;
    /**
     * Counter for one-shot result callbacks. script2NativeCallback increments it before each use,
     * so the first id handed out is 1001.
     */
    private int mWvNativeCallbackId = 1000;
    /**
     * Bound to the main looper, so posted runnables and messages run on the UI thread whatever
     * thread sends them.
     */
    public Handler mHandler = null;
    private UIModel mUIModel = null;

    public Context context;
    public boolean supportDownload = true;
    private boolean mIsShowLoading = true;

    /**
     * Time the error page was last shown, in milliseconds. A value of 0 means it has not been
     * shown yet.
     */
    private long onErrorTime = 0L;

    public class ThingWebViewNative {
        private ThingWebViewNative() {
        }

        @JavascriptInterface
        public boolean callMethod(final String server, final String method, final String jsonStr, final String callbackId) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    StringBuilder buffer = new StringBuilder("hybrid://");
                    buffer.append(server);
                    buffer.append(":");
                    buffer.append(callbackId);
                    buffer.append("/");
                    buffer.append(method);
                    buffer.append("?");
                    buffer.append(jsonStr);
                    JsBridge.getInstance().callMethod(ThingWebView.this, buffer.toString());
                }
            });
            return true;
        }
    }

    public class WVDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is handed to whatever app handles ACTION_VIEW for it. NEW_TASK is
            // needed because the stored context may not be an Activity. If no app matches, a toast
            // is shown instead of crashing.
            if (SmartLog.getLogStatus()) {
                SmartLog.d(TAG, new StringBuilder("Download start, url: ").append(url).append(" contentDisposition: ")
                        .append(contentDisposition).append(" mimetype: ").append(mimetype)
                        .append(" contentLength: ").append(contentLength).toString());
            }
            // setSupportDownload(false) turns downloads into a logged no-op.
            if (!supportDownload) {
                SmartLog.w(TAG, "DownloadListener is not support for webview.");
                return;
            }

            // 交由系统打开下载地址
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, "对不起，您的设备找不到相应的程序", Toast.LENGTH_LONG).show();
                SmartLog.e(TAG, "DownloadListener not found activity to open this url.");
            }
        }
    }

    public ThingWebView(Context context) {
        // A context that implements IOriginContext is unwrapped to its origin context, both for
        // the WebView itself and for the stored field, so later resource lookups and activity
        // starts use the unwrapped one.
        super(context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context);
        this.context = context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context;
        init();
    }

    public ThingWebView(Context context, AttributeSet attrs) {
        super(context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context, attrs);
        this.context = context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context;
        init();
    }

    public ThingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context, attrs, defStyleAttr);
        this.context = context instanceof IOriginContext ? ((IOriginContext) context).getOriginContext() : context;
        init();
    }

    public CallBackContext getCallBackContext() {
        return new CallBackContext(this);
    }

    private void init() {
        // The handler must exist before the native interface or onMessage can post to it. The
        // clients are installed through super and stored in the fields directly.
        mHandler = new Handler(Looper.getMainLooper(), this);
        webViewClient = new ThingWebViewClient(context);
        super.setWebViewClient(webViewClient);
        webChromeClient = new ThingWebChromeClient(context);
        super.setWebChromeClient(webChromeClient);
        setVerticalScrollBarEnabled(false);
        requestFocus();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebSettings webSettings = this.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);

        String appTag = GlobalConfig.getInstance().getAppTag();
        String appVersion = GlobalConfig.getInstance().getAppVersion();
        // The app tag and version are appended to the user agent only when both are non-empty; for
        // example, tag demo and version 1.2 add " ThingApp(demo/1.2)". DEFAULT_UA is then appended
        // in every case.
        if (!TextUtils.isEmpty(appTag) && !TextUtils.isEmpty(appVersion)) {
            String userAgent = webSettings.getUserAgentString();
            userAgent = userAgent + " ThingApp(" + appTag + "/" + appVersion + ")";
            webSettings.setUserAgentString(userAgent);
        }

        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent + " " + GlobalConfig.DEFAULT_UA;
        webSettings.setUserAgentString(userAgent);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        // Web SQL and geolocation data share the app's private databases directory, built from the
        // package name.
        String databasePath = "/data/data/" + context.getPackageName() + "/databases";
        webSettings.setDatabasePath(databasePath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        if (context != null && context.getCacheDir() != null) {
            webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        }

        webSettings.setTextZoom(100);

        Wgine.getEnv();
        WebView.setWebContentsDebuggingEnabled(com.calverex.stencil.app.GlobalConfig.DEBUG);

        // The native interface is registered only when CommonUtils.isSupportNativeJs allows it;
        // the addJavascriptInterface override repeats the same check.
        if (CommonUtils.isSupportNativeJs()) {
            addJavascriptInterface(new ThingWebViewNative(), "ThingWebView_Native");
        }

        // JsBridge is initialized and entryManager created before addJsObject runs, because
        // addJsObject silently does nothing while entryManager is null.
        JsBridge.getInstance().init();
        entryManager = new PluginEntryManager(context, this);

        ApiPlugin appEvent = new AppEvent();
        appEvent.initialize(context, this);
        addJsObject("AppEvent", appEvent);

        mUIModel = new UIModel(context, this);
        setDownloadListener(new WVDownLoadListener());
        TweakWebCoreHandler.tryTweakWebCoreHandler();
        isAlive = true;
        // The theme attribute is_webview_need_loading_ui decides whether message 400 shows the
        // loading view. It defaults to true when the theme leaves it unset.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.is_webview_need_loading_ui});
        mIsShowLoading = a.getBoolean(0, true);
        a.recycle();
    }

    public UIModel getUIModel() {
        return mUIModel;
    }

    /**
     * Static, so once any instance sees the native evaluateJavascript fail, every instance in the
     * process switches to the javascript: URL fallback.
     */
    private static boolean evaluateJavascriptSupported = true;

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // A leading javascript: prefix, matched in any case, is removed because evaluateJavascript
        // takes bare script; 11 is the length of that prefix.
        if (script.toLowerCase().startsWith("javascript:")) {
            script = script.substring(11);
        }
        if (evaluateJavascriptSupported) {
            try {
                super.evaluateJavascript(script, resultCallback);
            } catch (NoSuchMethodError | IllegalStateException e) {
                evaluateJavascriptSupported = false;
                evaluateJavascript(script, resultCallback);
            }
        } else {
            // Without a callback the script simply runs as a javascript: URL. With a callback, the
            // result is routed back through the console.
            if (resultCallback == null) {
                final String url = "javascript:" + script;
                loadUrl(url);
                JSHookAop.loadUrl(this, url);
            } else {
                script2NativeCallback(script, resultCallback);
            }
        }
    }

    public void script2NativeCallback(String script, ValueCallback<String> resultCallback) {
        String wvNativeCallbackName = "console.log";
        mWvNativeCallbackId++;
        NativeCallbackUtil.putNativeCallbak(String.valueOf(mWvNativeCallbackId), resultCallback);
        // The script is wrapped in an immediately invoked function whose value is logged as
        // thingNativeCallback/<id>/<value>, with objects JSON-stringified and strings wrapped in
        // double quotes. ThingWebChromeClient.onConsoleMessage parses that line, calls the stored
        // callback and removes it. For example, script 1+1 with id 1001 logs
        // thingNativeCallback/1001/2.
        final String url = "javascript:" + wvNativeCallbackName + "('thingNativeCallback" + "/" + mWvNativeCallbackId
                + "/'+function(){var s = " + script
                + "; return (typeof s === 'object' ? JSON.stringify(s) : typeof s === 'string' ? '\"' + s + '\"' : s);}())";
        loadUrl(url);
        JSHookAop.loadUrl(this, url);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (!CommonUtils.isSupportNativeJs()) {
            SmartLog.e(TAG, "addJavascriptInterface is disabled before API level 17 for security reason.");
        } else {
            super.addJavascriptInterface(object, name);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // A replacement client must subclass ThingWebViewClient, otherwise WebViewError is thrown
        // before the field or the WebView changes. setWebChromeClient applies the same rule for
        // ThingWebChromeClient.
        if (!(webViewClient instanceof ThingWebViewClient)) {
            throw new WebViewError("Your WebViewClient must be extended from ThingWebViewClient");
        }
        this.webViewClient = (ThingWebViewClient) webViewClient;
        super.setWebViewClient(webViewClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (!(webChromeClient instanceof ThingWebChromeClient)) {
            throw new WebViewError("Your WebChromeClient must be extended from ThingWebChromeClient");
        }
        this.webChromeClient = (ThingWebChromeClient) webChromeClient;
        super.setWebChromeClient(webChromeClient);
    }

    public void addJsObject(String name, Object object) {
        if (entryManager != null) {
            entryManager.addEntry(name, object);
        }
    }

    public Object getJsObject(String name) {
        if (entryManager == null) {
            return null;
        } else {
            return entryManager.getEntry(name);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Plugins hear about the scroll before the WebView does. A NullPointerException from the
        // superclass is caught and printed so a scroll event cannot crash the view.
        if (entryManager != null) {
            entryManager.onScrollChanged(l, t, oldl, oldt);
        }
        try {
            super.onScrollChanged(l, t, oldl, oldt);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Does nothing while mHandler is null. Otherwise the message is queued and later handled on
     * the main thread by handleMessage.
     */
    public void onMessage(int what, Object obj) {
        if (mHandler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes work as follows. 400 shows the loading view when enabled and switches the
        // navigation bar to 1. 401 hides loading and resets the bar; it hides the error page only
        // after more than 3 seconds, so an error at time t followed by 401 at t+2000 keeps the
        // page up. 402 shows the error page and records the time, and 403 only hides loading. 404
        // and 405 toast save success or failure. Any other code returns false.
        switch (msg.what) {
            case 400:
                if(mIsShowLoading) {
                    mUIModel.showLoadingView(context.getString(R.string.thing_loading));
                }
                mUIModel.switchNaviBar(1);
                return true;

            case 401:
                mUIModel.hideLoadingView();
                mUIModel.resetNaviBar();
                if (onErrorTime != 0 && System.currentTimeMillis() - onErrorTime > 3000) {
                    mUIModel.hideErrorPage();
                }
                return true;

            case 402:
                mUIModel.loadErrorPage();
                onErrorTime = System.currentTimeMillis();
                return true;

            case 403:
                mUIModel.hideLoadingView();
                return true;

            case 404:
                Toast.makeText(context, R.string.save_success, Toast.LENGTH_LONG).show();
                return true;

            case 405:
                Toast.makeText(context, "Save Failed", Toast.LENGTH_LONG).show();
                return true;
        }
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        if (entryManager != null) {
            entryManager.onResume();
        }
        super.onResume();
        EventService.getInstance().onEvent(EventId.PAGE_onResume);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        // The shared MemoryCache is emptied before the plugins and the WebView pause.
        MemoryCache.getInstance().evictAll();
        if (entryManager != null) {
            entryManager.onPause();
        }
        super.onPause();
        EventService.getInstance().onEvent(EventId.PAGE_onPause);
    }

    @Override
    public void destroy() {
        // Repeated calls return here. Otherwise both clients are detached and nulled before the
        // plugins are destroyed, and any exception from WebView.destroy is swallowed.
        if (!isAlive) {
            return;
        }
        isAlive = false;
        super.setWebViewClient(null);
        super.setWebChromeClient(null);
        webViewClient = null;
        webChromeClient = null;
        entryManager.onDestroy();

        MemoryCache.getInstance().evictAll();
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
        try {
            super.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void loadUrl(String url) {
        if (!isAlive) {
            return;
        }
        if (url == null) {
            return;
        }
        SmartLog.d(TAG, "loadUrl: url=" + url);
        super.loadUrl(url);
        // Each accepted load tells CacheManager to update its cache rule with false.
        CacheManager.getInstance().updateCacheRule(false);
    }

    @Override
    public void loadUrl(String url, Map<String, String> addHeader) {
        if (!isAlive) {
            return;
        }
        if (url == null) {
            return;
        }
        SmartLog.d(TAG, "loadUrl with headers: url=" + url);
        super.loadUrl(url, addHeader);
        CacheManager.getInstance().updateCacheRule(false);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!isAlive) {
            return;
        }
        SmartLog.d(TAG, "loadDataWithBaseURL: baseUrl=" + baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (!isAlive) {
            return;
        }
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!isAlive) {
            return;
        }
        if (url == null) {
            return;
        }
        SmartLog.d(TAG, "postUrl: url=" + url);
        super.postUrl(url, postData);
    }

    @Override
    public void pauseTimers() {
        if (SmartLog.getLogStatus()) {
            SmartLog.e(TAG, "You  must be careful  to Call pauseTimers ,It's Global");
        }
    }

    @Override
    public void resumeTimers() {
        super.resumeTimers();
        if (SmartLog.getLogStatus()) {
            SmartLog.e(TAG, "You  must be careful  to Call resumeTimers ,It's Global");
        }
    }

    /**
     * Unlike loadUrl, this skips the null check, the logging and the cache-rule update, and it
     * also reports the URL to JSHookAop.
     */
    public void superLoadUrl(String url) {
        if (!isAlive) {
            return;
        }
        super.loadUrl(url);
        JSHookAop.loadUrl(this, url);
    }

    /**
     * Forwards activity results to the plugins. It is not an override, so the hosting screen has
     * to call it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (entryManager != null) {
            entryManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void setSupportDownload(boolean supportDownload) {
        this.supportDownload = supportDownload;
    }
}

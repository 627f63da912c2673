package com.tencent.ai.tvs.web.tms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.ai.tvs.web.dmsdk.DmSdkProvider;
import com.tencent.ai.tvs.web.dmsdk.ICore;
import com.tencent.yunxiaowei.webviewsdk.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TMSWebView extends WebView {

    /**
     * The pending address read by loadPendingUrl. Every openUrl variant stores it before it loads
     * or schedules a load.
     */
    private String url = null;
    /**
     * Holds the last "javascript:" string built by invokeWebJs or jsCallNativeCallBack, and
     * loadUrlRunnable replays it.
     */
    private String tmpJS = null;
    private Context context;
    /**
     * Set to this in initWebView and stays null before then. If initialize throws before that
     * step, the null guards in many methods keep them from acting.
     */
    private TMSWebView webView;
    private ITMSWebViewListener listener = null;
    /**
     * Maps a service name to its handler for tmsjsbridge calls. It is created in initialize, and
     * registerService drops registrations while it is still null.
     */
    private Map<String, ITMSWebViewJsListener> jsLisMap = null;
    /**
     * Keyed by the "callbackId" long that the page sends, and read by CallbackJsListener.
     */
    private Map<Long, IJsCallBackListener> cbLisMap = null;
    /**
     * Holds both host suffixes and service names, and isWhitelisted tries every entry both ways.
     */
    private ArrayList<String> whiteList = null;
    private ShowDialogListener showDialogListener = null;
    /**
     * When true, webviewOnResume clears the cache, including disk files, before it steps back.
     */
    private boolean isAuto = false;
    /**
     * When true, onPageFinished injects the image-click script into each finished page.
     */
    private boolean isAddImgJS = false;

    /**
     * Returns false while webView is still null.
     */
    public boolean WebViewcanGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }


    public void WebviewgoBack()

    {

        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Field initializers run before the constructor body, so this captures whatever core was set
     * before construction. When it is null, shouldOverrideUrlLoading skips the WeChat checks.
     */
    private final ICore core = DmSdkProvider.getCore();
    /**
     * Shared by all instances and bound to the main looper. The OkHttp callbacks and other callers
     * post through it, so page loads run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    //读取本地缓存
    public Runnable loadCacheRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                // Used after a failed probe, so that a cached copy is shown before the network is
                // tried.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                loadPendingUrl();
            }

        }
    };
    //默认
    public Runnable loadDefaultRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                // Used by openUrl and after a successful probe. The mode set here stays for every
                // later load until another call changes it.
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                loadPendingUrl();
            }
        }
    };
    /**
     * Replays the most recent script, and does nothing while tmpJS is empty.
     */
    public Runnable loadUrlRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null && !TextUtils.isEmpty(tmpJS)) {
                loadUrlWithHook(webView, tmpJS);
            }
        }
    };

    /**
     * Deletes, on a background thread, the app-cache directory that initWebView configures.
     * Nothing waits for the thread to finish.
     */
    public void clearAppCache() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                File file = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
                if (file.exists()) {
                    deleteDir(file);
                }

            }
        });
        thread.start();
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. The results of delete are ignored.
     */
    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    public TMSWebView(Context ctx) {
        super(ctx);
        context = ctx;
        initialize();
    }

    public TMSWebView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        initialize();
    }

    /**
     * eventName is inserted as raw script, so the caller passes a JavaScript expression. For
     * example, "'login'" with {"a":1} gives javascript:tmsFireEvent('login',{"a":1}). The script
     * is copied into a local so the posted lambda runs this call's string even if tmpJS is
     * overwritten first.
     */
    public void invokeWebJs(Activity activity, String eventName, JSONObject eventPara) {
        if (webView != null) {
            String methodName = "javascript:tmsFireEvent(";
            tmpJS = methodName + eventName + "," + eventPara + ")";
            final String js = tmpJS;
            postToMainHandler(() -> loadUrlWithHook(webView, js));
        }
    }

    /**
     * Answers a page's bridge request through the page function tmsCallback.
     */
    public void jsCallNativeCallBack(Activity activity, String callBackCheckID, int code, String eventPara) {
        jsCallNativeCallBack(activity, "tmsCallback", callBackCheckID, code, eventPara);
    }

    /**
     * Same as above, but targets tmsProgressCallback so that interim progress can be reported
     * before the final callback.
     */
    public void jsProgressCallBack(Activity activity, String callBackCheckID, int code, String eventPara) {
        jsCallNativeCallBack(activity, "tmsProgressCallback", callBackCheckID, code, eventPara);
    }

    /**
     * jsCallNative回调
     * @param activity
     * @param callBackFunName
     * @param callBackCheckID
     * @param code
     * @param eventPara
     */
    public void jsCallNativeCallBack(Activity activity, String callBackFunName, String callBackCheckID, int code, String eventPara) {
        // Example: "tmsCallback" with id "7", code 0 and eventPara {"x":1} builds
        // javascript:tmsCallback(7, 0,{"x":1}). The id and eventPara are inserted unquoted, so
        // they must already be valid script.
        if (webView != null) {
            tmpJS = new StringBuilder("javascript:").append(callBackFunName).append("(" + callBackCheckID).append(", ").append(code + ",").append(eventPara + ")").toString();
            final String js = tmpJS;
            postToMainHandler(() -> loadUrlWithHook(webView, js));
        }
    }


    /**
     * Content height in CSS pixels times the scale gives the rendered height. For example, 1000 ×
     * 2 = 2000 against scrollY 1500 + height 495 = 1995 leaves 5, which is under 10, so
     * onScrollToBottom fires. It fires again on every scroll event inside that band.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float webContent = getContentHeight() * getScale();
        float webBottomHeight = getScrollY() + getHeight();
        if ((webContent - webBottomHeight) < 10 && listener != null) {
            listener.onScrollToBottom();
        }
    }

    /**
     * The load is posted, so it runs later on the main thread in LOAD_DEFAULT mode.
     */
    public void openUrl(String url) {
        this.url = url;
        postToMainHandler(loadDefaultRunnable);
    }

    /**
     * The cache mode is chosen asynchronously by probeNetwork, and the load happens only once the
     * probe completes.
     */
    public void openUrlByCacheMode(String url) {
        this.url = url;
        //判断网络是否通畅 通畅打开默认model，否则打开缓存
        probeNetworkThenLoad();
    }

    /**
     * Loads at once on the calling thread and leaves the cache mode as it was. The url is stored
     * even when the check below rejects it.
     */
    public void openUrlByWebView(final String url) {
        this.url = url;
        if (url == null || url.isEmpty() || webView == null) {
            Toast.makeText(context, "url is null", Toast.LENGTH_SHORT).show();
            return;
        }
        this.webView.loadUrl(url);
        JSHookAop.loadUrl(webView, this.url);

    }

    /**
     * Sets cache-first mode before loading. That mode persists for later loads until openUrl or a
     * probe resets it.
     */
    public void openUrlPriorCache(String url) {
        if (this.webView != null) {
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        openUrlByWebView(url);
    }


    public void setAddImgScript(boolean addImgScript) {
        this.isAddImgJS = addImgScript;
    }

    public void setAutoClearCache(boolean autoClearCache) {
        this.isAuto = autoClearCache;
    }

    /**
     * Ignores an empty name or a null handler. Registering the same name again replaces the
     * earlier handler.
     */
    public void registerService(String serviceName, ITMSWebViewJsListener jsLis) {
        if (jsLisMap == null) {
            return;
        }
        if (TextUtils.isEmpty(serviceName) || jsLis == null) {
            return;
        }
        jsLisMap.put(serviceName, jsLis);
    }

    public void setListener(ITMSWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Requires initWebView to have run, since webView is dereferenced without a check. The page is
     * replaced with empty HTML, which stops its scripts and media.
     */
    public void webviewOnPause() {
        webView.onPause();
        webView.stopLoading();
        webView.loadData("", "text/html", null);
        com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop.loadData(webView, "", "text/html", null);
    }

    /**
     * When history exists, steps back one entry, for example past the blank page loaded by
     * webviewOnPause. Like webviewOnPause, it requires webView to be set.
     */
    public void webviewOnResume() {
        webView.onResume();
        if (webView.WebViewcanGoBack()) {
            if (isAuto)
                webView.clearCache(true);
            webView.WebviewgoBack();
        }
    }

    public void setShowDialogListener(ShowDialogListener listener) {
        this.showDialogListener = listener;
    }


    /**
     * Its result becomes onJsAlert's result. When it returns true, the host must call the passed
     * listener, because that is what calls result.confirm() and releases the page's alert.
     */
    public interface ShowDialogListener {
        boolean showDialog(String title, String message, DialogInterface.OnClickListener listener);
    }

    /**
     * The order matters: the maps must exist before registerBuiltinServices, because
     * registerService drops entries while jsLisMap is null. initWebView runs last. Any exception
     * is printed and swallowed, which can leave webView null.
     */
    private void initialize() {
        try {
            jsLisMap = new HashMap<>();
            cbLisMap = new HashMap<>();
            initWhiteList();
            registerBuiltinServices();
            System.nanoTime();
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化白名单
     */
    private void initWhiteList() {
        // "qq.com" and "tos.cn" match the current page's host or its subdomains. The other entries
        // match a bridge service name exactly.
        whiteList = new ArrayList<String>();
        whiteList.add("qq.com");
        whiteList.add("tos.cn");
        whiteList.add("commonShowimg");
        whiteList.add("commonDownload");
        whiteList.add("commonShare");
    }

    /**
     * After this runs, every call made through webView acts on this same view.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        webView = this;
        requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // This is the same directory that clearAppCache deletes.
        webView.getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        // 8388608 bytes is 8 × 1024 × 1024, or 8 MiB.
        webView.getSettings().setAppCacheMaxSize(8388608L);
        // Replaces the whole user-agent string instead of appending to the default one.
        webView.getSettings().setUserAgentString("TVSAccountSDK-android");
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The clients are installed after all settings, so page callbacks start with the final
        // configuration.
        WebViewClient webViewClient = new ViewClient();
        webView.setWebViewClient(webViewClient);
        WebChromeClient wvcc = new ChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.setDownloadListener(new DownloadHandler());
    }

    /**
     * Hands every download URL to whichever app handles ACTION_VIEW. If startActivity throws, for
     * example because no app matches, the exception is caught and a toast is shown instead.
     */
    public class DownloadHandler implements DownloadListener {
        private DownloadHandler() {}

        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "\u65e0\u6cd5\u627e\u5230\u76f8\u5e94\u7684APP", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles only funcName "callback", reading "callbackId" and "iCode" from paras. It expects a
     * listener in cbLisMap for each id it receives. A missing key throws JSONException, which is
     * printed. It always returns false, so its calls are reported as not consumed.
     */
    public class CallbackJsListener implements ITMSWebViewJsListener {
        private CallbackJsListener() {}

        public boolean onJsCallNativeFunc(String funcName, JSONObject paras) {
            if (TextUtils.isEmpty(funcName) || paras == null) {
                return false;
            }
            if (funcName.equals("callback")) {
                try {

                    // 根据service输入参数,处理对应的业务
                    long callBackFlag = paras.getLong("callbackId");
                    // When cbLisMap is empty, the callback is dropped.
                    int code = paras.getInt("iCode");
                    if (TMSWebView.this.cbLisMap != null && TMSWebView.this.cbLisMap.size() > 0) {
                        IJsCallBackListener lis = TMSWebView.this.cbLisMap.get(callBackFlag);
                        lis.onJsCallBack(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    private void probeNetworkThenLoad() {
        probeNetwork();
    }

    /**
     * Runs on the main thread through the load runnables, using whatever cache mode the runnable
     * set just before. An empty url skips the load.
     */
    private void loadPendingUrl() {
        if (!TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
            JSHookAop.loadUrl(this.webView, this.url);
        }
    }

    /**
     * A status of 200 selects LOAD_DEFAULT. Any other status, a network failure or an exception
     * selects cache-first. Both outcomes are posted to the main handler because OkHttp calls back
     * on its own threads. The response is closed in finally whichever branch runs.
     */
    private void probeNetwork() {
        //检测网络请求
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .get()
                        .url("http://m.baidu.com")
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postToMainHandler(loadCacheRunnable);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.code() == 200) {
                                postToMainHandler(loadDefaultRunnable);
                            } else {
                                postToMainHandler(loadCacheRunnable);
                            }
                        } catch (Exception e) {
                            postToMainHandler(loadCacheRunnable);
                            e.printStackTrace();
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
        thread.start();

    }

    /**
     * "invokeWebjs" is not a whitelist entry, so its calls pass isWhitelisted only while the
     * current page's host is qq.com, tos.cn or one of their subdomains.
     */
    private void registerBuiltinServices() {
        registerService("invokeWebjs", new CallbackJsListener());
    }

    public class ViewClient extends WebViewClient {
        private ViewClient() {}

        /**
         * Unblocks the images that onPageStarted blocked, so text renders before images are
         * fetched. The listener is told before the optional image script is injected.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.getSettings().setBlockNetworkImage(false);
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
            if (isAddImgJS)
                injectImgScript();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webView.getSettings().setBlockNetworkImage(true);
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        /**
         * Always resends, so a reload of a POST page goes ahead without asking the user.
         */
        @Override
        public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if (listener != null) {
                listener.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * The listener gets the first chance to supply a response, and a null result falls through
         * to the default loading.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse resp = null;
            if (listener != null) {
                resp = listener.shouldInterceptRequest(view, url);
            }
            if (resp != null) {
                return resp;
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * WeChat pay URLs are always consumed. When core reports WeChat missing or its API
         * unsupported, a toast is shown and the view steps back; otherwise the URL is handed to
         * the system. For any other URL, both the listener and the bridge run when a listener is
         * set, because both calls execute before the result is tested. Without a listener, even
         * the bridge is skipped. When neither consumes the URL, super returns false and the
         * WebView loads it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (core != null && !core.isWXAppInstalled()) {
                    Toast.makeText(context, context.getApplicationContext().getString(R.string.tvs_wx_error0), Toast.LENGTH_SHORT).show();
                    TMSWebView.this.goBack();
                    return true;
                }
                if (core != null && !core.isWXAppSupportAPI()) {
                    Toast.makeText(context, context.getApplicationContext().getString(R.string.tvs_wx_error1), Toast.LENGTH_SHORT).show();
                    TMSWebView.this.goBack();
                    return true;
                }
                context.startActivity(intent);
                return true;
            }
            boolean consumed = false;
            boolean paraRevalid = false;
            if (listener != null) {
                consumed = listener.shouldOverrideUrlLoading(view, url);
                paraRevalid = dispatchJsCall(TMSWebView.this, "overrideurl", url);
            }
            if (consumed || paraRevalid) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse resp = null;
            if (listener != null) {
                resp = listener.shouldInterceptRequest(view, request);
            }
            if (resp != null) {
                return resp;
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    public class ChromeClient extends WebChromeClient {
        private ChromeClient() {}

        /**
         * With no dialog listener, returning false leaves the WebView's default alert handling in
         * place.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (showDialogListener != null) {
                String dialogTitle = TMSWebView.this.getResources().getString(R.string.tvs_customdialog_title);
                return showDialogListener.showDialog(dialogTitle, message, ((dialog, which) -> {
                    result.confirm();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }));
            }
            return false;
        }

        /**
         * The bridge string arrives as defaultValue, the second argument of the page's prompt().
         * It is handled only when a listener is set, even for services in jsLisMap. Calls that are
         * not consumed, such as those to CallbackJsListener, fall through to the default prompt
         * handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            boolean consumed = false;
            if (listener != null) {
                consumed = dispatchJsCall(TMSWebView.this, "prompt", defaultValue);
            }
            if (consumed) {
                result.confirm();
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String message = consoleMessage.message();
            boolean consumed = false;
            if (listener != null) {
                consumed = dispatchJsCall(TMSWebView.this, "console", message);
            }
            if (consumed) {
                return true;
            }

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Returns a blank full-size frame to show while a video buffers. The -1 values are the
            // x and y of the AbsoluteLayout params.
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, -1, -1));
            return frameLayout;
        }

        /**
         * Only the first accept type is passed, and it is an empty string when none is given. A
         * listener that returns true takes over filePathCallback and must complete it.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean consumed = false;
            if (listener != null) {
                String mimeType = "";
                if (fileChooserParams != null
                        && fileChooserParams.getAcceptTypes() != null
                        && fileChooserParams.getAcceptTypes().length > 0) {
                    mimeType = fileChooserParams.getAcceptTypes()[0];
                }
                consumed = listener.onShowFileChooser(filePathCallback, mimeType);
            }
            if (consumed) {
                return true;
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (listener != null) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        /**
         * Empty titles are not forwarded to the listener.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (listener != null) {
                listener.onReceivedTitle(view, title);
            }
        }
    }

    /**
     * The check passes when the current page's host matches any entry, or when urlString equals an
     * entry. For example, a page at m.qq.com passes for any service name, while a page on another
     * host passes only for "commonShare" and the other exact entries. It returns false while no
     * page URL exists yet.
     */
    private boolean isWhitelisted(String urlString) {
        String urlCurrent = null;
        if (this.webView != null) {
            urlCurrent = this.webView.getUrl();
        }
        if (this.whiteList == null || this.whiteList.size() <= 0 || TextUtils.isEmpty(urlCurrent) || TextUtils.isEmpty(urlString)) {
            return false;
        }
        String currentHost = Uri.parse(urlCurrent).getHost();
        for (int i = 0; i < this.whiteList.size(); i++) {
            String white = this.whiteList.get(i);
            if (hostMatches(currentHost, white) || white.equals(urlString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive. The "." prefix means "a.qq.com" and "qq.com" match "qq.com", but
     * "notqq.com" does not.
     */
    private static boolean hostMatches(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * 给网页注入图片相关JS
     */
    private void injectImgScript() {
        // For each img with a non-empty src other than the filtered placeholder, the script walks
        // up its ancestors to find an anchor. Images not inside a link add their src to a
        // "tms_#"-joined list and get an onclick handler. That handler sends the list plus "tms_&"
        // and the clicked src through prompt as a tmsjsbridge call to
        // commonShowimg.openWebViewImage, which onJsPrompt then routes into handleJsCall.
        String js = "javascript:(function(){" +
                "var myurl='';" +
                "var flag=\"0\";" +
                "var a=\"A\";" +
                "var imgUrl='';" +
                "var filterUrl=\"http://mat1.gtimg.com/www/mobi/image/blank.png\";" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "imgUrl=objs[i].src;" +
                "if(imgUrl!=null&&imgUrl!=''&&imgUrl!=filterUrl){" +
                "for (var j=0,n=objs[i]; n=n.parentNode; j++){" +
                "if(n==objs[i]){break;}" +
                "if(n.nodeName==a){flag=\"1\";break;}" +
                "if(n==document.documentElement){break;}" +
                "}" +
                "if(flag==\"0\"){myurl = myurl+'tms_#'+objs[i].src;" +
                "      objs[i].onclick=function()" +
                "      {  var opt = { arg : myurl+'tms_&'+this.src}; " +
                "var url = 'tmsjsbridge://[commonShowimg.openWebViewImage,' + JSON.stringify(opt) + ']';" +
                " prompt('my function',url);" +
                "     }  " +
                "}" +
                "}" +
                "}" +
                "})()";
        loadUrlWithHook(webView, js);
    }

    /**
     * 重新封装Webview的loadUrl接口，这样对于开放的一些事件能够上报
     *
     * @param webView
     * @param url
     */
    private void loadUrlWithHook(WebView webView, String url) {
        // Every load is also reported through the Sensors Data JSHookAop hook, so the analytics
        // events stay in step with the pages actually loaded.
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
    }

    private boolean handleJsCall(String param, String callWay) {
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(callWay)) {
            return false;
        }
        try {
            if (callWay.startsWith("tmsjsbridge://")) {
                // 清理协议前缀
                String cleanedScheme = callWay.replaceFirst("tmsjsbridge://", "");
                JSONArray val = new JSONArray(cleanedScheme);
                String fn = val.getString(0);// 格式xx.xx
                String[] nameArray = fn.split("\\.");
                String serviceName = nameArray[0];
                String funcName = nameArray[1];
                JSONObject jsonParam = val.getJSONObject(1);
                // 检测请求是否来自白名单内
                if (!isWhitelisted(serviceName)) {
                    // A call from a page that is not whitelisted is rejected before any service is
                    // looked up.
                    return false;
                }
                // 获取已注册的服务
                Map<String, ITMSWebViewJsListener> lises = this.jsLisMap;
                // An unregistered service name returns false, like a rejected call.
                if (lises != null) {
                    ITMSWebViewJsListener lis = lises.get(serviceName);
                    if (lis != null) {
                        return lis.onJsCallNativeFunc(funcName, jsonParam);
                    }
                }
            } else if (callWay.startsWith("jsbridge://")) {
                String cleanedScheme = callWay.replaceFirst("jsbridge://", "");
                // 清理协议前缀
                JSONArray val = new JSONArray(cleanedScheme);
                String funcName = val.getString(0);
                JSONObject jsonParam = val.getJSONObject(1);
                if (this.listener != null)
                    return this.listener.onJsCallNativeFunc(funcName, jsonParam);
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Always posts, so the runnable runs later even when the caller is already on the main thread.
     */
    private void postToMainHandler(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Swaps the argument roles: cmd becomes handleJsCall's param, which is only checked for being
     * non-empty, and para becomes the bridge string it parses.
     */
    private static boolean dispatchJsCall(TMSWebView instance, String cmd, String para) {
        return instance.handleJsCall(cmd, para);
    }

    /**
     * Returns this once initWebView has run, and null if initialization failed before that point.
     */
    public TMSWebView getWebViewObj() {
        return this.webView;
    }

}

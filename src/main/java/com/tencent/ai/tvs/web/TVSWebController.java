/*
 * Connects a TMSWebView that hosts user-center pages to the native account, device-binding and
 * audio-recording services. Page JavaScript calls arrive through jsListener, which is registered
 * as the DDApi service. Each call is offered first to the configured JsHandles and otherwise
 * dispatched by name to login, token, binding, recording and proxy handlers. Results go back to
 * the page through execCallbackFunction or execCallbackFunctionV2, which build a javascript: call
 * and run it on the main thread. Page lifecycle events go to the UIEventListener, while login,
 * token, file-pick and close requests go to the BusinessEventListener. The device, tvsToken and
 * appExtra set by the host are written into cookies by setDMCookies and into the account JSON, so
 * they must be set before loadURL to reach the page.
 */
package com.tencent.ai.tvs.web;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.ExceptionReport;
import com.tencent.ai.tvs.base.report.NewReportManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.account.TVSUserInfo;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.env.EUserAttrType;
import com.tencent.ai.tvs.env.EnvManager;
import com.tencent.ai.tvs.web.audio.AudioRecordManager;
import com.tencent.ai.tvs.web.dmsdk.DmSdkProvider;
import com.tencent.ai.tvs.web.dmsdk.ICore;
import com.tencent.ai.tvs.web.dmsdk.ITskm;
import com.tencent.ai.tvs.web.tms.ITMSWebViewJsListener;
import com.tencent.ai.tvs.web.tms.ITMSWebViewListener;
import com.tencent.ai.tvs.web.tms.JsHandle;
import com.tencent.ai.tvs.web.tms.TMSWebView;
import com.tencent.ai.tvs.web.tms.WebControllerAgent;
import com.tencent.ai.tvs.web.util.DeviceInfoUtils2;
import com.tencent.ai.tvs.web.util.FilePathUtils;
import com.tencent.codec.base64.Base64;
import com.tencent.yunxiaowei.webviewsdk.R;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TVS Web 控制器。
 *
 * 功能包括：加载用户中心页；管理绑定/解绑设备；管理登录、登出及 Token 刷新；配置 debug 模式/断网时加载缓存/校验
 * 录音权限/校验重新绑定等功能；
 *
 */
public class TVSWebController {
    /**
     * Fetched once when the controller is built and may be null. Every path that reaches
     * authDelegate or binding checks core first, because authDelegate is also null in that case.
     */
    private final ICore core = DmSdkProvider.getCore();
    /**
     * May be null. requestCloudDDAuth2 then does nothing.
     */
    private final ITskm tskm = DmSdkProvider.getTskm();

    // region Fields

    private final AuthDelegate authDelegate;
    /**
     * Written only by jsGetCloudAppState. Other callbacks pass the id from their own request
     * instead of reading this field.
     */
    private String h5Id = "";
    /**
     * Guards showNoRecordPermissionDialogNow so that repeated startRecordAudio calls open at most
     * one permission dialog at a time.
     */
    private boolean inRecordPermissionDialog = false;
    /**
     * Defaults to true, so loadURL uses openUrlByCacheMode unless the host turns it off.
     */
    private boolean loadCacheOnDisconnected = true;
    /**
     * Decides whether loadURL keeps or strips the debug=true query parameter on user-center URLs.
     */
    private boolean enableDebugFlag = false;

    private UIEventListener uiEventListener;   // UI 事件侦听器
    private BusinessEventListener businessEventListener;    // 业务事件侦听器

    /**
     * Read by setDMCookies, buildAccountInfoJson and requestBindingOp. While it is null, binding
     * operations return early and cookies fall back to placeholder values.
     */
    private TVSDevice device;   // 终端基本信息
    /**
     * Sent to the page only through cookies and the account JSON. setDMCookies writes the real
     * token only when device is also set.
     */
    private String tvsToken;    // TVS 鉴权用的 token
    private String appExtra;    // 应用透传给终端的扩展信息
    /**
     * Passed unchanged to tskm.requestCloudDDAuth when the page sends reqCloudDDAuth.
     */
    private String ddAuthRedirectUrl;

    /**
     * Holds the WebView's pending file-chooser callback. It is set by onShowFileChooser and
     * cleared after exactly one onReceiveValue in onPickFileResult.
     */
    private ValueCallback<Uri[]> filePickCallback = null;

    private final TMSWebView webView;   // 网络视图

    /**
     * Handed to each external JsHandle so that it can answer the page through the V2 callback
     * format and read the current device without touching controller internals.
     */
    private WebControllerAgent webControllerAgent = new WebControllerAgent() {
        @Override
        public void sendCallback(String func, final int retCode, final String param, String h5Id) {
            DMLog.i("TVSWebController", "sendCallback: func = " + func + ", retCode = " + retCode
                    + ", param = " + param + ", h5Id = " + h5Id);

            // Goes through the V2 path, so the page receives retCode as the first argument.
            execCallbackFunctionV2(func, retCode, param, h5Id);
        }

        @Override
        public TVSDevice getDevice() {
            // Returns the live field, so a handle sees any later setDeviceInfo call.
            return TVSWebController.this.device;
        }
    };

    /**
     * Registered in the constructor as the DDApi service. Returning true marks a JavaScript
     * function name as handled, and returning false leaves the call unhandled.
     */
    private ITMSWebViewJsListener jsListener = new ITMSWebViewJsListener() {
        @Override
        public boolean onJsCallNativeFunc(String func, final JSONObject jsonObj) {
            DMLog.i("TVSWebController", "onJsCallNativeFunc: funcName = [" + func + "], funcParam = ["
                    + jsonObj + "]");

            // External handles get priority, in configuration order. The first handle that returns
            // true stops the dispatch, so a handle can replace any built-in name listed below.
            for (JsHandle handle : TVSWeb.getConfiguration().getJsHandles()) {
                if (handle.onJsFunc(func, jsonObj, webControllerAgent)) {
                    return true;
                }
            }

            // Defaults to true, so setHomeLoc and setCompanyLoc count as handled even though they
            // do nothing. Only names that match no branch reach the false branch.
            boolean result = true;

            if ("wxlogin".equals(func)) {
                jsWxLogin(jsonObj);

            } else if ("wxrefresh".equals(func)) {
                jsWxRefresh(jsonObj);

            } else if ("qqlogin".equals(func)) {
                jsQQLogin(jsonObj);

            } else if ("qqverify".equals(func)) {
                jsQQVerify(jsonObj);

            } else if ("unbind".equals(func)) {
                unbindDevice();

            } else if ("getAccountInfo".equals(func)) {
                jsGetAccountInfo(jsonObj);

            } else if ("setPhone".equals(func)) {
                jsSetPhone(jsonObj);

            } else if ("setHomeLoc".equals(func)) {
                // Nothing to do.

            } else if ("setCompanyLoc".equals(func)) {
                // Nothing to do.

            } else if ("proxydata".equals(func)) {
                jsProxyData(jsonObj);

            } else if ("finishactivity".equals(func)) {
                // Closing is only requested. The host must act on requireCloseWebView.
                if (businessEventListener != null) {
                    // 标记当前 WebView 需要关闭
                    businessEventListener.requireCloseWebView();
                }

            } else if ("startRecordAudio".equals(func)) {
                jsStartRecordAudio(jsonObj);

            } else if ("stopRecordAudio".equals(func)) {
                jsStopRecordAudio(jsonObj);

            } else if ("settings".equals(func)) {
                handleWebpageSettings(jsonObj);

            } else if ("tvstokenrefresh".equals(func)) {
                if (businessEventListener != null) {
                    // Reports a fixed error code with no platform. No refresh is attempted for
                    // this name.
                    businessEventListener.onTokenRefreshResult(null, -233000);
                }

            } else if ("reqCloudDDAuth".equals(func)) {
                // Uses the stored redirect URL and the class name of the top running activity.
                requestCloudDDAuth2();
            } else if ("reqCloudDDAppState".equals(func)) {
                jsGetCloudAppState(jsonObj);
            } else {
                result = false;
            }

            return result;
        }

        // With binding disabled, the user is logged out and the page closed right away.
        // requestBindingOp is still called, but its binding check then returns before any unbind
        // request is made. With binding enabled, logout and close happen only after
        // core.unbindPushDevice succeeds.
        private void unbindDevice() {
            if (core != null) {
                if (!TVSWeb.getConfiguration().isEnableBinding()) {
                    // SDK 内部不处理绑定逻辑,直接退出用户登录态,关闭 WEBVEIW 页面
                    authDelegate.tvsLogout();
                    if (businessEventListener != null) {
                        businessEventListener.requireCloseWebView();
                    }
                }
            }
            requestBindingOp(EManageType.UNBIND_TYPE);
        }

        // Answers the page with {"code":c,"msg":m}. c is -1 when the record permission is missing
        // (the dialog is also shown), -2 when AudioRecordManager fails to start, and 0 on success.
        private void jsStartRecordAudio(JSONObject jsonObj) {
            try {
                String callback = jsonObj.optString("callback");

                // Both values are set in every branch below, so the JSON always carries a code and
                // a message.
                int code;
                String msg;

                int result = checkRecordPermission();
                if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // 提示没有录音权限
                    code = -1;
                    msg = "no record audio permission";

                    showNoRecordPermissionDialogNow();
                } else {
                    boolean success = AudioRecordManager.getInstance().startRecord();
                    if (success) {
                        code = 0;
                        msg = "ok";
                    } else {
                        code = -2;
                        msg = "inter error";
                    }
                }

                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);

                // Uses the V1 format, so the request's id is appended only when it is non-empty.
                execCallbackFunction(callback, json.toString(), jsonObj.optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
                DMLog.e("TVSWebController", "jsStartRecordAudio: Fail to parse json: " + jsonObj);
            }
        }

        // Always answers with {"audioData":...}. The value is the Base64 text of the recorded
        // bytes, or an empty string when permission is missing or stopRecord returns null.
        private void jsStopRecordAudio(JSONObject jsonObj) {
            try {
                String callback = jsonObj.optString("callback");

                String audioData = "";

                int result = checkRecordPermission();
                if (result == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    // Skipped without the permission, so no recording is stopped in that case.
                    byte[] data = AudioRecordManager.getInstance().stopRecord();
                    if (data != null) {
                        audioData = new String(Base64.encode(data));
                    }
                }

                JSONObject json = new JSONObject();
                json.put("audioData", audioData);

                execCallbackFunction(callback, json.toString(), jsonObj.optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
                DMLog.e("TVSWebController", "jsStopRecordAudio: Fail to parse json: " + jsonObj);
            }
        }

        // Checks the permission for this process's own pid and uid, so the answer reflects this
        // app's grant.
        private int checkRecordPermission() {
            return webView.getContext().checkPermission(
                    Manifest.permission.RECORD_AUDIO, android.os.Process.myPid(),
                    android.os.Process.myUid());
        }

        private void requestCloudDDAuth2() {
            if (tskm != null) {
                tskm.requestCloudDDAuth(device, getRunningActivityName(), ddAuthRedirectUrl);
            }
        }

        // Answers through the V2 path with retCode 0 and {"cloudappstate":true|false}. The request
        // id is also stored in the h5Id field.
        private void jsGetCloudAppState(final JSONObject jsonObj) {
            try {
                String callback = jsonObj.optString("callback");
                h5Id = jsonObj.optString("id");

                boolean installed = isCloudDDInstalled();

                JSONObject json = new JSONObject();
                json.put("cloudappstate", installed);

                execCallbackFunctionV2(callback, 0, json.toString(), h5Id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // getPackageInfo throws when the package is absent. The catch turns that, or any other
        // failure, into false, so the method never throws.
        private boolean isCloudDDInstalled() {
            try {
                PackageInfo packageInfo = webView.getContext()
                        .getApplicationContext()
                        .getPackageManager()
                        .getPackageInfo("com.tencent.ai.dobby", PackageManager.GET_SIGNATURES);

                // 因此地方只需要知道该应用是否安装，所以 packageInfo 只要不为空即为安装
                DMLog.i("TVSWebController", "isCloudDDInstalled: packageInfo is null ? [" + (packageInfo == null) + "]");

                return packageInfo != null;
            } catch (Exception e) {
                DMLog.e("TVSWebController", "isCloudDDInstalled: Failed to get CloudDingDang package info: " + e.getMessage());
                return false;
            }
        }

        // Reads only the top task through getRunningTasks(1). Any failure, such as an empty list
        // or a missing service, is caught and yields an empty string.
        private String getRunningActivityName() {
            String runningActivity = "";
            try {
                ActivityManager activityManager = (ActivityManager) webView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                runningActivity = componentInfo.getClassName();

                DMLog.i("TVSWebController", "getRunningActivityName: runningActivity = [" + runningActivity + "]");
            } catch (Exception e) {
                DMLog.e("TVSWebController", "getRunningActivityName: Failed with exception: " + e.getMessage());
            }

            return runningActivity;
        }

        // Builds the JSON on every call, so the page gets the current account, device and token
        // values.
        private void jsGetAccountInfo(JSONObject jsonObj) {
            JSONObject json = buildAccountInfoJson();

            String callback = jsonObj.optString("callback");
            execCallbackFunction(callback, json.toString(), jsonObj.optString("id"));
        }

        // Forwards the raw data string. No callback is sent back to the page.
        private void jsSetPhone(JSONObject jsonObj) {
            if (core != null) {
                authDelegate.tvsSetPhoneNumber(jsonObj.optString("data"));
            }
        }

        // Requires a data object. A missing or non-object data field is logged and reported as an
        // exception report, and the listener is not called.
        private void jsProxyData(JSONObject jsonObj) {
            if (businessEventListener != null) {
                try {
                    businessEventListener.onReceiveProxyData(jsonObj.getJSONObject("data"));
                } catch (JSONException e) {
                    DMLog.e("TVSWebController", "jsHandleProxyData: Fail to parse proxy data: " + jsonObj);
                    NewReportManager.getInstance().send(new ExceptionReport(20003, "fail to parse proxy data " + jsonObj));
                }
            }
        }

        // Reuses the page's callback name and id for the result of the token verification.
        private void jsQQVerify(JSONObject jsonObj) {
            requestQQTokenVerify(jsonObj.optString("callback"), jsonObj.optString("id"));
        }

        private void jsQQLogin(JSONObject jsonObj) {
            // Starts a QQOpen login. The result reaches the page only on success, through the
            // account JSON.
            requestLogin(ELoginPlatform.QQOpen, jsonObj.optString("callback"), jsonObj.optString("id"));
        }

        // A wxrefresh request maps to a WX token refresh rather than a new login.
        private void jsWxRefresh(JSONObject jsonObj) {
            requestWxTokenVerify(jsonObj.optString("callback"), jsonObj.optString("id"));
        }

        private void jsWxLogin(JSONObject jsonObj) {
            // Starts a WX login, with the same callback handling as jsQQLogin.
            requestLogin(ELoginPlatform.WX, jsonObj.optString("callback"), jsonObj.optString("id"));
        }
    };

    /**
     * Bridges WebView page events to the UIEventListener and the binding check. Every UI callback
     * is skipped while no UI listener is set.
     */
    private ITMSWebViewListener webUrlChangeListener = new ITMSWebViewListener() {
        @Override
        public boolean onJsCallNativeFunc(String func, JSONObject jsonObj) {
            // Handles no JavaScript functions here.
            return false;
        }

        @Override
        public void onScrollToBottom() {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // When the configuration asks for the default title, the page's own title is ignored
            // and the string resource is shown instead.
            if (uiEventListener != null) {
				// 设置标题
				uiEventListener.onReceiveTitle(TVSWeb.getConfiguration().isDefaultTitle()
                        ? TVSWebController.this.webView.getContext().getString(
                                R.string.tvs_usercenter_defaulttitle) : title);
			}
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load every resource normally.
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no UI listener this returns false, so the WebView loads every URL itself.
            return uiEventListener != null && uiEventListener.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            // Progress is reset to 0 at each page start, so a progress bar restarts on every
            // navigation.
            if (uiEventListener != null) {
                uiEventListener.onLoadStarted(s);
                uiEventListener.onLoadProgress(0);
            }
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            DMLog.i("TVSWebController", "onPageFinished: webView = [" + view + "], s = [" + s + "]");

            // Checks binding after each page finishes, but only while a token exists. For other
            // users nothing is queried.
            if (core != null && core.isTokenExist()) {
                // 查询是否绑定
                requestBindingOp(EManageType.QUERY_BIND_ACCOUNT_TYPE);
            }

            if (uiEventListener != null) {
                // Progress is forced to 100 before onLoadFinished, even if onProgressChanged never
                // reported 100.
                uiEventListener.onLoadProgress(100);
                uiEventListener.onLoadFinished(s);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (uiEventListener != null) {
                uiEventListener.onLoadProgress(i);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            if (uiEventListener != null) {
                // Network errors and SSL errors (below) both map to the same argument-free
                // onLoadError, so the UI cannot tell them apart.
                uiEventListener.onLoadError();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            if (uiEventListener != null) {
                uiEventListener.onLoadError();
            }
        }

        @Override
        public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String acceptType) {
            // A request that is still pending is first finished with null, so the WebView gets an
            // answer for it before the new callback replaces it.
            if (filePickCallback != null) {
                filePickCallback.onReceiveValue(null);
            }
            filePickCallback = filePathCallback;

            // 选择文件，默认为图片
            Intent mult = new Intent(Intent.ACTION_GET_CONTENT);
            mult.addCategory(Intent.CATEGORY_OPENABLE);
            if (!acceptType.isEmpty()) {
                mult.setType(acceptType);
            } else {
                mult.setType("image/*");
            }

            // The chooser intent is only handed to the business listener, which must start it and
            // later call onPickFileResult. Without a listener the callback stays pending.
            if (businessEventListener != null) {
                businessEventListener.onPickFile(Intent.createChooser(mult, "File Chooser"));
            }

            return true;
        }
    };

    /**
     * Bound to the main looper. Callers off the main thread post reqLoginStateReset and the
     * JavaScript callbacks here, because WebView script calls must run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // endregion

    /**
     * 构造 TVS WEB 控制器。
     *
     * @param webView TVS WEB 视图
     */
    public TVSWebController(TMSWebView webView) {
        // Keeps the view that every script call, dialog context and cookie context uses
        // afterwards.
        this.webView = webView;

        // Compatibility mode lets the WebView load some HTTP resources on HTTPS pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page events start flowing to webUrlChangeListener from here on.
        webView.setListener(webUrlChangeListener);

        // Page-initiated alerts go through showAlertDialog, which depends on the UI listener and
        // shows nothing when none is set.
        webView.setShowDialogListener((title, message, listener) ->
                showAlertDialog(title, message, listener));

        // Exposes jsListener to page JavaScript under the service name DDApi.
        webView.registerService("DDApi", jsListener);

        // Left null when the SDK core is missing. Later uses of authDelegate sit behind core !=
        // null checks.
        authDelegate = core != null ? core.getAuthDelegate() : null;
    }

    // region Actions

    /**
     * 刷新微信 Token。
     *
     * @param jsCallback JS 回调函数名
     * @param h5_id      H5 接口标识
     */
    private void requestWxTokenVerify(final String jsCallback, final String h5_id) {
        // Answers the page with the literal text success or error as the callback argument, and
        // notifies the business listener with platform WX.
        DMLog.i("TVSWebController", "requestWxTokenVerify: jsCallback = [" + jsCallback + "], h5Id = ["
                + h5_id + "]");

        // Without a core, the page gets an immediate error and no refresh is attempted.
        if (core == null) {
            execCallbackFunction(jsCallback, "error", h5_id);
            return;
        }

        authDelegate.tvsWXTokenRefresh(new TVSCallback() {
            @Override
            public void onSuccess() {
                // Cookies are rewritten after a successful refresh so the page sees the new access
                // token.
                setDMCookies(device);
                execCallbackFunction(jsCallback, "success", h5_id);
                if (businessEventListener != null) {
                    businessEventListener.onTokenRefreshResult(ELoginPlatform.WX, 0);
                }
            }

            @Override
            public void onError(int errCode) {
                execCallbackFunction(jsCallback, "error", h5_id);
                if (businessEventListener != null) {
                    businessEventListener.onTokenRefreshResult(ELoginPlatform.WX, errCode);
                    // Closing on error happens only when a business listener is set and the
                    // configuration enables it.
                    if (TVSWeb.getConfiguration().isRefreshErrorFinish()) {
                        businessEventListener.requireCloseWebView();
                    }
                }
            }
        });
    }

    /**
     * 校验 QQ Token 的合法性。
     *
     * @param jsCallback JS 回调函数名
     * @param h5_id      H5 接口标识
     */
    private void requestQQTokenVerify(final String jsCallback, final String h5_id) {
        // Same flow as requestWxTokenVerify, but it verifies the QQOpen token and reports platform
        // QQOpen.
        DMLog.i("TVSWebController", "requestQQTokenVerify: jsCallback = [" + jsCallback + "], h5Id = [" + h5_id + "]");

        if (core == null) {
            execCallbackFunction(jsCallback, "error", h5_id);
            return;
        }

        authDelegate.tvsQQTokenVerify(new TVSCallback() {
            @Override
            public void onSuccess() {
                // Cookies are rewritten after a successful verification so the page sees the
                // current account values.
                setDMCookies(device);
                execCallbackFunction(jsCallback, "success", h5_id);
                if (businessEventListener != null) {
                    businessEventListener.onTokenRefreshResult(ELoginPlatform.QQOpen, 0);
                }
            }

            @Override
            public void onError(int errCode) {
                execCallbackFunction(jsCallback, "error", h5_id);
                if (businessEventListener != null) {
                    businessEventListener.onTokenRefreshResult(ELoginPlatform.QQOpen, errCode);
                    // Closing on error happens only when a business listener is set and the
                    // configuration enables it.
                    if (TVSWeb.getConfiguration().isRefreshErrorFinish()) {
                        businessEventListener.requireCloseWebView();
                    }
                }
            }
        });
    }

    /**
     * 执行 JS 脚本。
     *
     * @param funcName 回调函数名
     * @param param    回调函数参数，必须是合法 JSON
     * @param h5Id     H5 接口标识
     */
    public void execJS(String funcName, String param, String h5Id) {
        // Public entry that uses the V1 format. param is placed into the script as is, so it must
        // be valid JavaScript such as a JSON literal.
        DMLog.i("TVSWebController", "execJS: funcName = [" + funcName + "], h5Id = [" + h5Id + "]");
        execCallbackFunction(funcName, param, h5Id);
    }

    /**
     * Public entry that uses the V2 format, which puts retCode before param in the JavaScript
     * call.
     */
    public void execJSV2(String func, int retCode, String param, String h5Id) {
        DMLog.i("TVSWebController", "execJSV2: funcName = [" + func + "], retCode = [" + retCode
                + "], h5Id = [" + h5Id + "]");

        execCallbackFunctionV2(func, retCode, param, h5Id);
    }

    /**
     * 退回前一页。
     *
     * @return 如果退回页面，返回 true；反之返回 false，表示无可退回的页面
     */
    public boolean goBack() {
        DMLog.i("TVSWebController", "goBack");
        boolean flag = false;
        // Any recording is released only when navigation actually happens. The return value tells
        // the host whether to handle the back key itself.
        if (webView.canGoBack()) {
            webView.goBack();
            stopAudioRecording();
            flag = true;
        }
        return flag;
    }

    /**
     * 前进一页。
     *
     * @return 如果前进一页，返回 true；反之返回 false，表示没有下一页
     */
    public boolean goForward() {
        DMLog.i("TVSWebController", "goForward");
        boolean flag = false;
        // Same contract as goBack, applied to forward history.
        if (webView.canGoForward()) {
            webView.goForward();
            stopAudioRecording();
            flag = true;
        }
        return flag;
    }

    /**
     * 加载指定的 URL。 <br/>
     * 注意：如果 URL 是用户中心的 URL，URL 中的 debug 参数以 {@link
     * #setEnableDebugFlag(boolean)} 的设置为准
     *
     * @param url 要加载的 URL 地址。
     */
    public void loadURL(final @NonNull String url) {
        DMLog.i("TVSWebController", "loadURL: url = [" + url + "]");

        String newURL = url;
        Uri uri = Uri.parse(url);

        // A URL counts as user-center when it starts with the environment's base URL. The debug
        // parameter counts as on only when its value is exactly "true".
        boolean isUCUrl = url.startsWith(EnvManager.getInstance().getUserCenterBaseUrl());
        boolean isUrlDebug = "true".equals(uri.getQueryParameter("debug"));
        // Same as isEnableDebugFlag(). It decides whether debug=true is appended to the rebuilt
        // query.
        boolean localUrl = isEnableDebugFlag();

        // The query is rebuilt only when the flag and the URL disagree. For example, with the flag
        // off, base?a=1&debug=true becomes base?a=1, and with the flag on, base?a=1 becomes
        // base?a=1&debug=true.
        if (isUCUrl && isEnableDebugFlag() != isUrlDebug) {
            // 如果是用户中心 URL，以调试开关为准，去掉原有 URL 中的 debug 参数，开启调试时再添加
            Uri.Builder newUrl = uri.buildUpon().clearQuery();
            // Iterates over unique names and copies only getQueryParameter's first value, so a
            // repeated key such as a=1&a=2 keeps only a=1 after the rebuild.
            for (String key : uri.getQueryParameterNames()) {
                if (!"debug".equals(key)) {
                    newUrl.appendQueryParameter(key, uri.getQueryParameter(key));
                }
            }
            if (localUrl) {
                newUrl.appendQueryParameter("debug", "true");
            }

            newURL = newUrl.build().toString();
        }

        DMLog.i("TVSWebController", "loadURL: actual url = [" + newURL + "]");

        // Cookies are refreshed before every load, so setDeviceInfo, setTVSToken and setAppExtra
        // take effect on the next load.
        setDMCookies(device);

        if (isLoadCacheOnDisconnected()) {
            webView.openUrlByCacheMode(newURL);
        } else {
            webView.openUrl(newURL);
        }
        // Any recording from the previous page is released whenever a new URL is loaded.
        stopAudioRecording();
    }

    /**
     * 加载首页或子页面。<br/>
     * <strong>注意</strong>：表示用户中心默认地址的路径仅是对于用户中心，如果 URL 不是用户中心地址，请使用 {@link
     * #loadURL(String)} 方法。
     *
     * @param path 首页或子页对用户中心的路径,如果是首页 path 是null。
     */
    public void loadPresetURLByPath(String path) {
        // A null path loads the bare base URL. Any other path is appended without adding a
        // separator, so it should start with a slash.
        String absoluteUrl = new StringBuilder().append(EnvManager.getInstance().getUserCenterBaseUrl())
                .append((path == null) ? "" : path).toString();
        loadURL(absoluteUrl);
    }

    /**
     * 清空当前页面和历史记录，从父视图移除并销毁 WebView，同时释放录音资源。
     */
    public void onDestroy() {
        // Replaces the page with empty content before history is cleared and the view destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // Repeats the empty-content load through the JavaScript hook helper.
        JSHookAop.loadDataWithBaseURL(webView, null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        ViewParent parent = webView.getParent();
        // The view is detached from its parent before destroy(). A view with no parent is
        // destroyed directly.
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();

        // 停止录音
        AudioRecordManager.getInstance().releaseRecord();
    }

    /**
     * 通知处理选择文件结果。
     *
     * @param resultCode 选择文件结果有效，{@link Activity#RESULT_OK}
     * @param data 选择文件结果的 Intent
     */
    public void onPickFileResult(int resultCode, Intent data) {
        DMLog.i("TVSWebController", "onPickFileResult: resultCode = [" + resultCode
                + "], data = [" + data + "]");

        // Results that arrive with no pending chooser request are ignored.
        if (filePickCallback == null) {
            return;
        }

        Uri uri = null;
        // A cancelled or empty result leaves uri null and finishes the chooser with null below.
        if (data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
        }

        DMLog.i("TVSWebController", "onPickFileResult: result = [" + uri + "]");

        if (uri == null) {
            filePickCallback.onReceiveValue(null);
            filePickCallback = null;
            return;
        }

        // The content URI is resolved to a file path. An empty path also finishes the chooser with
        // null.
        String path = FilePathUtils.getPathFromUri(webView.getContext(), uri);
        if (TextUtils.isEmpty(path)) {
            filePickCallback.onReceiveValue(null);
            filePickCallback = null;
            return;
        }

        Uri files_uri = Uri.fromFile(new File(path));
        filePickCallback.onReceiveValue(new Uri[]{files_uri});
        // Cleared after each answer, so a repeated onPickFileResult call returns early.
        filePickCallback = null;
    }

    /**
     * 重新加载。
     */
    public void reload() {
        DMLog.i("TVSWebController", "reload");
        // Reloads the current page and also releases any recording, as the other navigation
        // methods do.
        webView.reload();
        stopAudioRecording();
    }

    /**
     * 设置应用透传数据。应用透传的数据将透传给终端。
     *
     * @param appExtra 应用透传信息。
     */
    public void setAppExtra(String appExtra) {
        DMLog.i("TVSWebController", "setAppExtra: appExtra = [" + appExtra + "]");
        // Used at the next setDMCookies call and at the next account JSON build. A null value
        // leaves the appextradata cookies unchanged.
        this.appExtra = appExtra;
    }

    /**
     * 设置业务事件侦听器。
     *
     * @param businessEventListener 业务事件侦听器
     */
    public void setBusinessEventListener(BusinessEventListener businessEventListener) {
        DMLog.i("TVSWebController", "setBusinessEventListener: businessEventListener = ["
                + businessEventListener + "]");
        // Replaces any earlier listener. Passing null silences all business events.
        this.businessEventListener = businessEventListener;
    }

    public void setDDAuthRedirectUrl(String ddAuthRedirectUrl) {
        DMLog.i("TVSWebController", "setDDAuthRedirectUrl: url = [" + ddAuthRedirectUrl + "]");
        // Stored until the page sends reqCloudDDAuth.
        this.ddAuthRedirectUrl = ddAuthRedirectUrl;
    }

    /**
     * 设置终端基本信息。
     *
     * @param bindType   绑定类型
     * @param deviceType 设备类型
     * @param deviceOEM  设备的 OEM ID
     * @param productID  设备的 PRODUCT ID
     * @param dsn        设备的 DSN
     * @deprecated 已经废弃，使用 {@link #setDeviceInfo(TVSDevice)} 取而代之。
     */
    @Deprecated
    public void setDeviceInfo(TVSDeviceBindType bindType, String deviceType, String deviceOEM,
            String productID, String dsn) {
        // Builds a TVSDevice from the separate values. guid is not set here, so it keeps
        // TVSDevice's default.
        TVSDevice device = new TVSDevice();
        device.bindType = bindType;
        device.deviceType = deviceType;
        device.deviceOEM = deviceOEM;
        device.productID = productID;
        device.dsn = dsn;

        setDeviceInfo(device);
    }

    /**
     * 设置 WEBVIEWSDK 服务的 debug 开关，默认为 false。<br/>
     *
     * @param enableDebugFlag 是否启用调试模式
     */
    public void setEnableDebugFlag(boolean enableDebugFlag) {
        DMLog.i("TVSWebController", "setEnableDebugFlag: enableDebugFlag = [" + enableDebugFlag + "]");
        // Read by loadURL the next time a user-center URL is loaded. Pages that are already loaded
        // keep their debug parameter.
        this.enableDebugFlag = enableDebugFlag;
    }

    /**
     * 设置没有网络时是否自动加载 Web 缓存。
     *
     * @param loadCacheOnDisconnected 设置为 <code>true</code> 自动加载 Web 缓存，反之则不加载。
     */
    public void setLoadCacheOnDisconnected(boolean loadCacheOnDisconnected) {
        DMLog.i("TVSWebController", "setLoadCacheOnDisconnected: loadCacheOnDisconnected = [" +
                loadCacheOnDisconnected + "]");
        // Checked on each loadURL to choose between openUrlByCacheMode and openUrl.
        this.loadCacheOnDisconnected = loadCacheOnDisconnected;
    }

    /**
     * 设置 TVS Token。
     *
     * @param token TVS Token
     */
    public void setTVSToken(String token) {
        DMLog.i("TVSWebController", "setTVSToken");
        // The token is written to cookies only when a device is also set at the next setDMCookies
        // call.
        tvsToken = token;
    }

    /**
     * 设置 UI 事件侦听器。
     *
     * @param uiEventListener UI 事件侦听器
     */
    public void setUIEventListener(UIEventListener uiEventListener) {
        DMLog.i("TVSWebController", "setUIEventListener: uiEventListener = [" + uiEventListener + "]");
        // Replaces any earlier listener. While it is null, titles, progress, errors and dialogs
        // are not reported.
        this.uiEventListener = uiEventListener;
    }

    /**
     * 停止加载 WEB。
     */
    public void stop() {
        DMLog.i("TVSWebController", "stop");
        // Only stops the current load. Recording and history are left untouched.
        webView.stopLoading();
    }

    /**
     * 跳转到指定用户中心页面。
     *
     * @param type 用户中心页面枚举值 {@link EUserAttrType}。
     */
    public void toPresetURL(EUserAttrType type) {
        DMLog.i("TVSWebController", "toPresetURL: type = [" + type + "]");
        // The type is turned into a user-center URL first, so the same debug handling as loadURL
        // applies.
        loadURL(buildPresetUrl(type));
    }

    // endregion

    // region Internal Get/Set

    /**
     * 设置终端基本信息。
     *
     * @param deviceInfo 用 {@link TVSDevice} 封装的终端基本信息
     *
     * @see TVSDevice
     */
    public void setDeviceInfo(TVSDevice deviceInfo) {
        DMLog.i("TVSWebController", "setDeviceInfo: device = [" + deviceInfo + "]");
        // Replaces the whole device. Later cookie writes, account JSON builds and binding requests
        // use it.
        device = deviceInfo;
    }

    // endregion

    // region Internal Get/Set

    /**
     * 是否开启 WEBVIEWSDK 服务的调试模式。
     *
     * @return 如果开启调试模式，返回 true; 反之 false。
     */
    public boolean isEnableDebugFlag() {
        // Also read by loadURL to decide whether debug=true is added.
        return enableDebugFlag;
    }

    /**
     * 是否在没网络的情况下自动加载 Web 缓存。
     *
     * @return true 如果自动加载，反之不加载
     */
    public boolean isLoadCacheOnDisconnected() {
        // Read by loadURL to decide whether openUrlByCacheMode is used.
        return loadCacheOnDisconnected;
    }

    // endregion

    // region Private Actions

    private void reqLoginStateReset() {
        // Posts itself to the main thread when called elsewhere, so evaluateJavascript always runs
        // on the UI thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            mainHandler.post(() -> reqLoginStateReset());
            return;
        }

        // Calls the page's resetloginState() function and ignores the result.
        if (webView != null) {
            // 脚本执行结果无需处理
            webView.evaluateJavascript("javascript:resetloginState()", value -> {
            });
        }
    }

    /**
     * Shows the no-permission dialog through the UI listener only.
     */
    private void showNoRecordPermissionDialogNow() {
        if (inRecordPermissionDialog) {
            return;
        }
        // Set before showing, so a second call during setup returns at once.
        inRecordPermissionDialog = true;

        Context context = webView.getContext();

        if (uiEventListener != null) {
            String title = context.getString(R.string.no_record_permission_title);
            String message = context.getString(R.string.no_record_permission_text);
            String positiveText = context.getString(R.string.no_record_permission_btn);
            // The flag becomes showDialog's result. If the listener cannot show the dialog, the
            // flag is false again and a later call may retry. If it is shown, the button click
            // clears the flag. With no UI listener set, the flag stays true.
            inRecordPermissionDialog = uiEventListener.showDialog(title, message, positiveText,
                    (dialog, which) -> inRecordPermissionDialog = false, null, null);
        }
    }

    /**
     * Builds the account JSON sent to the page. Account fields appear only for WX (fromModelType
     * "0") or QQOpen (fromModelType "1"). Device fields become empty strings when no device is
     * set. A JSONException stops filling, and the fields added so far are still returned.
     */
    private JSONObject buildAccountInfoJson() {
        DMLog.i("TVSWebController", "getAccountInfo");

        JSONObject jsonObject = new JSONObject();

        try {
            if (core != null) {
                TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
                DMLog.i("TVSWebController", "getAccount: accountInfo = [" + accountInfo + "]");
                TVSUserInfo userInfo = authDelegate.getUserInfo();
                DMLog.i("TVSWebController", "getAccount: userInfo = [" + userInfo + "]");

                // Other platforms add no account fields, but avatarUrl and nickname are still
                // added below.
                if (ELoginPlatform.WX == accountInfo.getPlatform()) {
                    // 微信登录
                    jsonObject.put("fromModelType", String.valueOf(0));
                    jsonObject.put("openid", accountInfo.getOpenID());
                    jsonObject.put("accesstoken", accountInfo.getAccessToken());
                    jsonObject.put("appid", accountInfo.getAppId());
                    jsonObject.put("qbid", accountInfo.getTvsID());

                } else if (ELoginPlatform.QQOpen == accountInfo.getPlatform()) {
                    // QQ 登录
                    jsonObject.put("fromModelType", String.valueOf(1));
                    jsonObject.put("openid", accountInfo.getOpenID());
                    jsonObject.put("accesstoken", accountInfo.getAccessToken());
                    jsonObject.put("appid", accountInfo.getAppId());
                    jsonObject.put("qbid", accountInfo.getTvsID());
                }

                // Added whenever core exists, whatever the login platform.
                jsonObject.put("avatarUrl", userInfo.getHeadImgUrl());
                jsonObject.put("nickname", userInfo.getNickName());
            }

            DMLog.i("TVSWebController", "getAccount: mDevice = [" + device + "]");
            jsonObject.put("productid", device != null ? device.productID : "");
            jsonObject.put("devid", device != null ? device.dsn : "");
            jsonObject.put("devguid", device != null ? device.guid : "");
            jsonObject.put("devoem", device != null ? device.deviceOEM : "");
            jsonObject.put("devtype", device != null ? device.deviceType : "");
            jsonObject.put("tvstoken", tvsToken);
            jsonObject.put("appextradata", appExtra);
            // from is "dingdang" for the three listed package names and "dm" for every other app.
            jsonObject.put("from", ("com.tencent.dingdang.speakermgr".equals(webView.getContext()
                    .getPackageName())
                    || "com.tencent.ai.dobbydemo".equals(webView.getContext().getPackageName())
                    || "com.tencent.ai.dobby".equals(webView.getContext().getPackageName()) ? "dingdang" : "dm"));
            jsonObject.put("dmversioninfo", DeviceInfoUtils2.getDmVersionInfo());
            jsonObject.put("packageName", webView.getContext().getPackageName());
            jsonObject.put("appversion", DeviceInfoUtils2.getAppVersion(webView.getContext()));
            jsonObject.put("phonemodel", DeviceInfoUtils2.getBrand() + " " + DeviceInfoUtils2.getModel());
            jsonObject.put("sysversion", DeviceInfoUtils2.getSysVersion());
            jsonObject.put("platform", DeviceInfoUtils2.getPlatform());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private boolean showAlertDialog(String title, String message,
            DialogInterface.OnClickListener listener) {
        // Uses the platform's OK text for the single button. Returning false tells the web view
        // the dialog was not shown.
        String positiveText = webView.getResources().getString(android.R.string.ok);
        return uiEventListener != null
                && uiEventListener.showDialog(title, message, positiveText, listener, null, null);
    }

    /**
     * Releases the recorder rather than stopping it, so any partial recording is dropped.
     */
    private void stopAudioRecording() {
        AudioRecordManager.getInstance().releaseRecord();
    }

    /**
     * Appends the page path for the given type to the base URL. For example, AGREEMENT gives base
     * + "/doc/dingdang_agreement.html", while HOMEPAGE and any type without a case keep the bare
     * base URL.
     */
    private String buildPresetUrl(EUserAttrType urlType) {
        String url = EnvManager.getInstance().getUserCenterBaseUrl();
        switch (urlType) {
            case HOMEPAGE:
                url += "";
                break;
            case INFOSETTING:
                url += "/dingdang_info.html";
                break;
            case AGREEMENT:
                url += "/doc/dingdang_agreement.html";
                break;
            case AGREEMENT_V1:
                url += "/doc/dingdang_agreement_v1.html";
                break;
            case PRIVACY:
                url += "/doc/privacy.html";
                break;
            case CPOPERATION:
                url += "/diamond_get.html";
                break;
            case FEEDBACK:
                url += "/feedback.html";
                break;
            case RECHARGE:
                url += "/recharge.html";
                break;
            case AUTH:
                url += "/v2p/login.html";
                break;
            case QQ_MUSIC:
                url += "/v2m/music";
                break;
            case IOT:
                url += "/smartHome";
                break;
            case TSKAUTHMGR:
                url += "/v2m/cooperation/skillAuthManager";
                break;
            case QQMUSIC_QRLOGIN:
                url += "/v2/opt/music/login";
                break;
            case MUSIC_CTRL:
                url += "/v2m/musicControl";
                break;
            case MUSIC_CTRL_MUSICACCTEXPIRE:
                url += "/v2m/musicControl/musicAccountExpire";
                break;
        }

        return url;
    }

    /**
     * Posted target for execCallbackFunction, which re-enters it on the main thread.
     */
    private void execJsCallback(String funcName, String jsonParam, String h5Id) {
        execCallbackFunction(funcName, jsonParam, h5Id);
    }

    /**
     * Posted target for execCallbackFunctionV2, which re-enters it on the main thread.
     */
    private void execJsCallbackV2(String funcName, int retCode, String jsonParam, String h5Id) {
        execCallbackFunctionV2(funcName, retCode, jsonParam, h5Id);
    }

    /**
     * Starts a WX or QQOpen login. On success the page gets the account JSON and binding is
     * queried. On failure only the business listener hears the error code, and the page callback
     * is not called. With no core it returns without any callback.
     */
    private void requestLogin(final ELoginPlatform platform, final String jsCallback, final String h5_id) {
        DMLog.i("TVSWebController", "requestLogin: platform = [" + platform + "], jsCallback = ["
                + jsCallback + "], h5Id = [" + h5_id + "]");

        if (core == null) {
            return;
        }

        TVSCallback loginAuthListener = new TVSCallback() {
            @Override
            public void onSuccess() {
                // 设置 cookie
                setDMCookies(device);

                // The WX branch shows the toast before running the page callback, while the QQOpen
                // branch below does the reverse. Both send the same JSON.
                if (platform == ELoginPlatform.WX) {
                    Toast.makeText(webView.getContext(), R.string.tvs_login_success, Toast.LENGTH_SHORT)
                            .show();

                    // 调用 js callback 接口
                    execCallbackFunction(jsCallback, buildAccountInfoJson().toString(), h5_id);

                    // 通知业务层登录成功结果
                    if (businessEventListener != null) {
                        businessEventListener.onLoginResult(platform, 0);

                        // The binding query runs only when a business listener is set, so without
                        // one a fresh login never triggers the bind flow.
                        requestBindingOp(EManageType.QUERY_BIND_ACCOUNT_TYPE);
                    }

                } else if (platform == ELoginPlatform.QQOpen) {
                    // 调用 js callback 接口
                    execCallbackFunction(jsCallback, buildAccountInfoJson().toString(), h5_id);

                    Toast.makeText(webView.getContext(), R.string.tvs_login_success, Toast.LENGTH_SHORT)
                            .show();

                    // 通知业务层登录成功结果
                    if (businessEventListener != null) {
                        businessEventListener.onLoginResult(platform, 0);

                        requestBindingOp(EManageType.QUERY_BIND_ACCOUNT_TYPE);
                    }
                }
            }

            @Override
            public void onError(final int errCode) {
                // This error code only resets the page's login state. It shows no toast and sends
                // no listener notice, whatever the platform.
                if (errCode == -233003) {
                    reqLoginStateReset();
                } else if (platform == ELoginPlatform.WX) {
                    Toast.makeText(webView.getContext(), R.string.tvs_login_error, Toast.LENGTH_SHORT)
                            .show();

                    // Only the WX failure path resets the page's login state. The QQOpen path
                    // below does not.
                    reqLoginStateReset();
                    // 通知业务层错误结果
                    if (businessEventListener != null) {
                        businessEventListener.onLoginResult(platform, errCode);
                    }
                } else if (platform == ELoginPlatform.QQOpen) {
                    Toast.makeText(webView.getContext(), R.string.tvs_login_error, Toast.LENGTH_SHORT)
                            .show();

                    // 通知业务层错误结果
                    if (businessEventListener != null) {
                        businessEventListener.onLoginResult(platform, errCode);
                    }
                }
            }
        };

        // Any platform other than WX or QQOpen starts no login, and the listener is never called.
        if (platform == ELoginPlatform.WX) {
            authDelegate.tvsWXLogin(loginAuthListener);
        } else if (platform == ELoginPlatform.QQOpen) {
            authDelegate.tvsQQOpenLogin(loginAuthListener);
        }
    }

    /**
     * Runs a binding request after a chain of early returns: core must exist, the account must
     * have a platform, a device must be set, and binding must be enabled. A query failure falls
     * back to a bind, and a query success goes to handleAccountInfo.
     */
    private void requestBindingOp(final EManageType type) {
        DMLog.i("TVSWebController", "requestBindingOp: type = [" + type + "]");

        if (core == null) {
            return;
        }

        // authDelegate is non-null here because core was checked above.
        ELoginPlatform platform = authDelegate.getAccountInfo().getPlatform();
        DMLog.i("TVSWebController", "requestBindingOp: platform = [" + platform + "]");
        if (platform == null) {
            return;
        }

        DMLog.i("TVSWebController", "requestBindingOp: mDevice = [" + device + "]");
        if (device == null) {
            return;
        }

        if (!TVSWeb.getConfiguration().isEnableBinding()) {
            // 对于不处理绑定的业务场景,直接返回
            return;
        }

        // The bind result is ignored in both callbacks.
        if (EManageType.BIND_TYPE == type) {
            // 绑定 TVS 服务
            core.bindPushDevice(device, new TVSCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errCode) {

                }
            });

        } else if (EManageType.UNBIND_TYPE == type) {
            // 解绑 TVS 服务
            core.unbindPushDevice(device, new TVSCallback() {
                // Logout and the close request happen only after the server confirms the unbind.
                // An unbind error changes nothing.
                @Override
                public void onSuccess() {
                    // 退出用户登录态
                    authDelegate.tvsLogout();

                    if (businessEventListener != null) {
                        businessEventListener.requireCloseWebView();
                    }
                }

                @Override
                public void onError(int errCode) {

                }
            });

        } else if (EManageType.QUERY_BIND_ACCOUNT_TYPE == type) {
            // 查询绑定的账号
            core.getBoundAccount(device, new TVSCallback1<TVSAccountInfo>() {
                @Override
                public void onSuccess(final TVSAccountInfo accountInfo) {
                    // 处理用户查询回调
                    handleAccountInfo(accountInfo);
                }

                // Any query error is treated as not bound and starts a bind, which does not call
                // back into the query, so this recursion stops after one step.
                @Override
                public void onError(int errCode) {
                    // 查询绑定用户失败,说明还没有绑定,直接调用绑定接口
                    requestBindingOp(EManageType.BIND_TYPE);
                }
            });
        }
    }

    /**
     * Acts only when the device is bound to a different openID than the logged-in one. A null
     * bound openID, or an equal one, does nothing.
     */
    private void handleAccountInfo(TVSAccountInfo accountInfo) {
        String boundOpenID = accountInfo.getOpenID();
        String currentOpenID = authDelegate.getAccountInfo().getOpenID();

        if (boundOpenID != null && !boundOpenID.equals(currentOpenID)) {
            Context context = webView.getContext();

            String title = context.getString(R.string.tvs_alertdialog_title);
            String message = context.getString(R.string.tvs_alertdialog_msg);
            String positiveText = context.getString(R.string.tvs_alertdialog_btn_keep);
            // Index 0 marks the keep choice, which closes the WebView. Index 1 marks the replace
            // choice, which starts a rebind.
            DialogClickListener positiveOnClickListener = new DialogClickListener(0);
            String negativeText = context.getString(R.string.tvs_alertdialog_btn_replace);
            DialogClickListener negativeOnClickListener = new DialogClickListener(1);

            // The UI listener gets the first chance to show the dialog. If it is absent or returns
            // false, the fallback dialog below is used.
            boolean result = uiEventListener != null
                    && uiEventListener.showDialog(title, message, positiveText, positiveOnClickListener,
                            negativeText, negativeOnClickListener);
            if (!result) {
                // The fallback dialog cannot be cancelled by the back key or by tapping outside,
                // so the user must choose keep or replace.
                Dialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title).setMessage(message)
                        .setPositiveButton(positiveText, positiveOnClickListener)
                        .setNegativeButton(negativeText, negativeOnClickListener)
                        .setCancelable(false).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

        }
    }

    private void handleWebpageSettings(final JSONObject jsonObj) {
        DMLog.i("TVSWebController", "jsWebpageSettings: jsonObj = [" + jsonObj + "]");

        // A missing data field becomes an empty string before it reaches requireUISettings.
        String data = jsonObj.optString("data");

        if (uiEventListener != null) {
            uiEventListener.requireUISettings(data);
        }
    }

    /**
     * Runs a JavaScript callback in the V1 format. Off the main thread it posts itself through
     * execJsCallback and returns, so the script always runs on the UI thread.
     */
    private void execCallbackFunction(final String funcName, final String param, final String h5Id) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            mainHandler.post(() -> execJsCallback(funcName, param, h5Id));
            return;
        }

        // Logs at most the first 1000 characters of param, so large payloads such as audio data
        // stay short in the log.
        DMLog.i("TVSWebController", "execCallbackFunction funcName = [" + funcName + "], funcParam = ["
                + (param != null && param.length() > 1000 ? param.substring(0, 1000) : param)
                + "], h5Id = [" + h5Id + "]");

        String js = "";
        // Only an exactly empty id leaves out the second argument. For example, funcName cb, param
        // {"code":0} and h5Id 7 give javascript:cb({"code":0}, '7'). A null id is not equal to ""
        // and is appended as 'null'.
        if ("".equals(h5Id)) {
            js = "javascript:" + funcName + "(" + param + ")";
        } else {
            js = "javascript:" + funcName + "(" + param + ", '" + h5Id + "')";
        }

        DMLog.d("TVSWebController", "execCallbackFunction: script = [" + js + "]");
        // The script result is ignored, so page errors are never reported back.
        if (webView != null) {
            // 脚本执行结果无需处理
            webView.evaluateJavascript(js, value -> {
            });
        }
    }

    /**
     * Runs a JavaScript callback in the V2 format, with retCode as the first argument. Threading
     * and log truncation work as in execCallbackFunction.
     */
    private void execCallbackFunctionV2(final String funcName, final int retCode,
            final String param, final String h5Id) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            mainHandler.post(() -> this.execJsCallbackV2(funcName, retCode, param, h5Id));
            return;
        }

        DMLog.i("TVSWebController", "execCallbackFunctionV2 funcName = [" + funcName + "], retCode = "
                + retCode + "], funcParam = ["
                + (param != null && param.length() > 1000 ? param.substring(0, 1000) : param)
                + "], h5Id = [" + h5Id + "]");

        String js = "";   // 总回调
        if ("".equals(h5Id)) {
            // For example, funcName cb, retCode 0, param {} and h5Id 7 give javascript:cb(0, {},
            // '7'). With an empty id the result is javascript:cb(0, {}).
            js = "javascript:" + funcName + "(" + retCode + ", " + param + ")";
        } else {
            js = "javascript:" + funcName + "(" + retCode + ", " + param + ", '" + h5Id + "')";
        }

        DMLog.d("TVSWebController", "execCallbackFunctionV2: script = [" + js + "]");
        if (webView != null) {
            // 脚本执行结果无需处理
            webView.evaluateJavascript(js, value -> {
            });
        }
    }

    /**
     * Rewrites every cookie on the user-center base URL, each under two names, one with the dmsdk_
     * prefix and one without, so the page can read either. Account cookies are written only when
     * core exists. Device cookies fall back to placeholder text when no device is set.
     */
    private void setDMCookies(TVSDevice device) {
        DMLog.i("TVSWebController", "setDMCookies: device = [" + device + "]");

        Context context = webView.getContext();

        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared before the values are written again.
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        String url = EnvManager.getInstance().getUserCenterBaseUrl();
        cookieManager.setAcceptCookie(true);
        if (core != null) {
            TVSAccountInfo accountInfo = authDelegate.getAccountInfo();
            // fromModelType holds the platform enum's ordinal for QQOpen or WX, and -1 for any
            // other platform.
            cookieManager.setCookie(url, "dmsdk_" + "fromModelType" + "=" +
                    (accountInfo.getPlatform() == ELoginPlatform.QQOpen
                            || accountInfo.getPlatform() == ELoginPlatform.WX
                            ? accountInfo.getPlatform().ordinal() : -1));

            cookieManager.setCookie(url, "fromModelType" + "=" +
                    (accountInfo.getPlatform() == ELoginPlatform.QQOpen
                            || accountInfo.getPlatform() == ELoginPlatform.WX
                            ? accountInfo.getPlatform().ordinal() : -1));

            cookieManager.setCookie(url, "dmsdk_" + "openid" + "=" + accountInfo.getOpenID());
            cookieManager.setCookie(url, "openid" + "=" + accountInfo.getOpenID());
            cookieManager.setCookie(url, "dmsdk_" + "accesstoken" + "=" + accountInfo.getAccessToken());
            cookieManager.setCookie(url, "accesstoken" + "=" + accountInfo.getAccessToken());
            cookieManager.setCookie(url, "dmsdk_" + "appid" + "=" + accountInfo.getAppId());
            cookieManager.setCookie(url, "appid" + "=" + accountInfo.getAppId());
            cookieManager.setCookie(url, "dmsdk_" + "qbid" + "=" + accountInfo.getTvsID());
            cookieManager.setCookie(url, "qbid" + "=" + accountInfo.getTvsID());
        }

        // With no device, each device cookie gets its placeholder text instead of being left out.
        cookieManager.setCookie(url, "dmsdk_" + "productid" + "=" + (device == null ? "productid" :
                device.productID));
        cookieManager.setCookie(url, "productid" + "=" + (device != null ? device.productID : "productid"));
        cookieManager.setCookie(url, "dmsdk_" + "devid" + "=" + (device == null ? "dsn" : device.dsn));
        cookieManager.setCookie(url, "devid" + "=" + (device != null ? device.dsn : "dsn"));
        cookieManager.setCookie(url, "dmsdk_" + "devguid" + "=" + (device == null ? "guid" : device.guid));
        cookieManager.setCookie(url, "devguid" + "=" + (device != null ? device.guid : "guid"));
        cookieManager.setCookie(url, "dmsdk_" + "devoem" + "=" + (device == null ? "GGMM" : device.deviceOEM));
        cookieManager.setCookie(url, "devoem" + "=" + (device != null ? device.deviceOEM : "GGMM"));
        cookieManager.setCookie(url, "dmsdk_" + "devtype" + "=" + (device == null ? "SPEAKER" : device.deviceType));
        cookieManager.setCookie(url, "devtype" + "=" + (device != null ? device.deviceType : "SPEAKER"));

        cookieManager.setCookie(url, "dmsdk_" + "dmversioninfo" + "=" + DeviceInfoUtils2.getDmVersionInfo());
        cookieManager.setCookie(url, "dmversioninfo" + "=" + DeviceInfoUtils2.getDmVersionInfo());
        // The token cookie is written only when a token is set. It holds the real token only when
        // a device is also set, and the placeholder text otherwise.
        if (tvsToken != null) {
            cookieManager.setCookie(url, "dmsdk_" + "tvstoken" + "=" + (device == null ? "tvstoken" :
                    tvsToken));
            cookieManager.setCookie(url, "tvstoken" + "=" + (device != null ? tvsToken : "tvstoken"));
        }
        // Uses the same pattern as the token cookie: no cookie when appExtra is null, and
        // placeholder text when no device is set.
        if (appExtra != null) {
            cookieManager.setCookie(url, "dmsdk_" + "appextradata" + "=" + (device == null ?
                    "appExtraInfo" : appExtra));
            cookieManager.setCookie(url, "appextradata" + "=" + (device != null ?
                    appExtra : "appExtraInfo"));
        }
        if (context != null) {
            // Matches the from value in buildAccountInfoJson, so cookies and JSON agree for the
            // same app.
            String from = ("com.tencent.dingdang.speakermgr".equals(context.getPackageName())
                    || "com.tencent.ai.dobbydemo".equals(context.getPackageName())
                    || "com.tencent.ai.dobby".equals(context.getPackageName())
                    ? "dingdang" : "dm");
            cookieManager.setCookie(url, "dmsdk_" + "from" + "=" + from);
            cookieManager.setCookie(url, "from" + "=" + from);
            cookieManager.setCookie(url, "dmsdk_" + "packageName" + "=" + context.getPackageName());
            cookieManager.setCookie(url, "packageName" + "=" + context.getPackageName());
            cookieManager.setCookie(url, "dmsdk_" + "appversion" + "=" + DeviceInfoUtils2.getAppVersion(
                    context));
            cookieManager.setCookie(url, "appversion" + "=" + DeviceInfoUtils2.getAppVersion(context));
            cookieManager.setCookie(url, "dmsdk_" + "phonemodel" + "="
                    + DeviceInfoUtils2.getBrand() + " " + DeviceInfoUtils2.getModel());
            cookieManager.setCookie(url, "phonemodel" + "=" + DeviceInfoUtils2.getBrand() + " " + DeviceInfoUtils2.getModel());
            cookieManager.setCookie(url, "dmsdk_" + "sysversion" + "=" + DeviceInfoUtils2.getSysVersion());
            cookieManager.setCookie(url, "sysversion" + "=" + DeviceInfoUtils2.getSysVersion());
            cookieManager.setCookie(url, "dmsdk_" + "platform" + "=" + DeviceInfoUtils2.getPlatform());
            cookieManager.setCookie(url, "platform" + "=" + DeviceInfoUtils2.getPlatform());
        }
    }

    // endregion

    // region Inner Classes

    /**
     * 业务层事件侦听器。
     */
    public interface BusinessEventListener {

        /**
         * 通知登录结果。
         *
         * @param platform 第三方登录平台
         * @param errCode  错误码，0 表示登录成功，反之为登录失败
         */
        void onLoginResult(ELoginPlatform platform, int errCode);

        /**
         * 通知接受透传数据。
         *
         * @param data 终端透传数据
         */
        void onReceiveProxyData(JSONObject data);

        /**
         * 选择文件逻辑。
         *
         * @param data 包含选择文件数据
         */
        void onPickFile(Intent data);

        /**
         * 通知 Token 刷新结果。
         *
         * @param platform 第三方登录平台
         * @param errCode  错误码，0 表示成功，反之失败
         */
        void onTokenRefreshResult(ELoginPlatform platform, int errCode);

        /**
         * 通知关闭 WebView 的回调。
         */
        void requireCloseWebView();
    }

    /**
     * UI 事件侦听器。
     */
    public interface UIEventListener {

        /**
         * 资源错误：指定 URL 加载出错或发生 SSL 错误时回调。
         */
        void onLoadError();

        /**
         * 网页成功加载时的动作。
         *
         * @param url 加载完成的地址
         */
        void onLoadFinished(String url);

        /**
         * 页面加载进度回调。使用者可以在此接口中实现 UI 进度条的更新操作。
         *
         * @param progress 已加载进度
         */
        void onLoadProgress(int progress);

        /**
         * 网页开始加载时的动作。
         */
        void onLoadStarted(String url);

        /**
         * 接收到标题时的动作，使用者可以在此接口中实现 UI 标题视图的更新操作
         *
         * @param title 要设置的 UI 标题
         */
        void onReceiveTitle(String title);

        /**
         * 通知设置 UI 的回调。
         *
         * @param data 设置数据，格式为 JSON
         */
        void requireUISettings(String data);

        /**
         * 是否需要处理此 url。
         *
         * @return 如果返回 true, 表示SDK内部不处理此 URL，如果返回 false 表示SDK需要处理此 URL
         */
        boolean shouldOverrideUrlLoading(String url);

        /**
         * 接受显示弹窗的回调。
         *
         * @return 当前 UI 是否支持回调显示弹窗。true，表示回调结果。
         */
        boolean showDialog(String title, String message, String positiveButtonText,
                @Nullable DialogInterface.OnClickListener positiveButtonCallback,
                @Nullable String negativeButtonText,
                @Nullable DialogInterface.OnClickListener negativeButtonCallback);
    }

    /**
     * 绑定管理操作类型。
     */
    public enum EManageType {
        /**
         * 绑定设备标识
         */
        BIND_TYPE,

        /**
         * 解绑设备标识
         */
        UNBIND_TYPE,

        /**
         * 查询绑定用户信息标识
         */
        QUERY_BIND_ACCOUNT_TYPE,
    }

    /**
     * Tells the two handleAccountInfo buttons apart by the index stored at construction rather
     * than by onClick's which argument. onClick's which is only passed on for tracking.
     */
    private class DialogClickListener implements DialogInterface.OnClickListener {
        private final int which;

        DialogClickListener(int which) {
            this.which = which;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Index 0 (keep) asks the host to close the WebView. Any other index rebinds this
            // device to the current account.
            if (this.which == 0) {
                if (businessEventListener != null) {
                    businessEventListener.requireCloseWebView();
                }
            } else {
                // 替换绑定,调用绑定过程
                requestBindingOp(EManageType.BIND_TYPE);
            }
            // Reports the click to the analytics auto-track helper after the action has run.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        }
    }

    // endregion
}

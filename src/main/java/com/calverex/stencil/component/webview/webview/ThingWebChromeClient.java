/*
 * Handles page-side browser callbacks for the hybrid web view: console messages, storage quota,
 * geolocation prompts and JavaScript prompts. Console and prompt events are first offered to
 * EventService, and they get local handling only when that call does not report success. Console
 * lines with the thingNativeCallback prefix deliver results to ValueCallbacks registered by
 * ThingWebView.script2NativeCallback. Prompts whose default value matches a marker are routed to
 * JsBridge. mContext must be set through the one-argument constructor before a geolocation prompt
 * arrives.
 */
package com.calverex.stencil.component.webview.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.utils.SmartLog;
import com.calverex.stencil.component.webview.jsbridge.JsBridge;
import com.calverex.stencil.component.webview.service.EventId;
import com.calverex.stencil.component.webview.service.EventService;
import com.calverex.stencil.component.webview.util.AnonymizeUtil;
import com.calverex.stencil.component.webview.util.NativeCallbackUtil;

public class ThingWebChromeClient extends WebChromeClient {
    private static final String TAG = "HybridWebChromeClient";

    /**
     * Limit of 20 MiB, that is 20,971,520 bytes.
     */
    private static final long MAX_QUOTA = 1024 * 1024 * 20;
    public Context mContext;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (EventService.getInstance().onEvent(EventId.PAGE_onConsoleMessage, consoleMessage).isSuccess) {
            return true;
        }

        // 解析callback
        String message = consoleMessage.message();
        // Expected form is thingNativeCallback/<id>/<result>. For example,
        // thingNativeCallback/1001/"ok" is cut to 1001/"ok", giving id 1001 and result "ok" with
        // its quotes kept.
        if (message != null && message.startsWith("thingNativeCallback")) {
            message = message.substring(message.indexOf("/") + 1); // 将前缀thingNativeCallback/去掉
            int index = message.indexOf("/");
            // A line with no second slash has no id segment, so it is passed on as an ordinary
            // console message.
            if (index < 0) {
                return super.onConsoleMessage(consoleMessage);
            }
            String wvNativeCallbackId = message.substring(0, index);
            String result = message.substring(index + 1);
            NativeCallbackUtil.getNativeCallback(wvNativeCallbackId).onReceiveValue(result);
            // Each callback id is used once. Removing it after delivery keeps the registry from
            // growing with every evaluation.
            NativeCallbackUtil.clearNativeCallback(wvNativeCallbackId);
            return true;
        }
        SmartLog.i(TAG, "onConsoleMessage:" + consoleMessage.message() + " at " + consoleMessage.sourceId() + ": " + consoleMessage.lineNumber());
        return super.onConsoleMessage(consoleMessage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Requests below 20 MiB are granted at the estimated size. Larger ones keep the current
        // quota unchanged.
        if (estimatedDatabaseSize < MAX_QUOTA) {
            quotaUpdater.updateQuota(estimatedDatabaseSize);
        } else {
            quotaUpdater.updateQuota(quota);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Without the coarse location runtime permission the origin is refused at once, with no
        // dialog, and the refusal is not retained (third argument false).
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.invoke(origin, false, false);
            return;
        }
        // The page's origin gets the location only when the user allows it.
        new AlertDialog.Builder(mContext)
                .setTitle(com.calverex.smart.panelcaller.R.string.panel_caller_location_permission_check_title)
                .setMessage(origin)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        SmartLog.i(TAG, new StringBuilder("onJsPrompt: ").append(message).append("; defaultValue: ").append(defaultValue)
                .append("; url: ").append(url).toString());

        if (EventService.getInstance().onEvent(EventId.PAGE_onJsPrompt, view, url, new Object[]{message, defaultValue, result}).isSuccess) {
            return true;
        }

        // Only prompts whose default value equals the string returned by
        // AnonymizeUtil.tempRevert2y count as bridge calls. The prompt message is passed to
        // JsBridge as the call, and the prompt is confirmed with an empty answer. Returning false
        // for all other prompts leaves them to the WebView's default handling.
        if (defaultValue != null && defaultValue.equals(AnonymizeUtil.tempRevert2y("thing_hybrid:"))) {
            JsBridge.getInstance().callMethod((ThingWebView) view, message);
            result.confirm("");
            return true;
        }
        return false;
    }

    public ThingWebChromeClient() {
    }

    public ThingWebChromeClient(Context mContext) {
        this.mContext = mContext;
    }

}

package com.calverex.stencil.component.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.utils.DialogUtil;
import com.calverex.stencil.component.webview.webview.ThingWebChromeClient;

public class CommonWebChromeClient extends ThingWebChromeClient {

    public static final String BROWSER_TMP_TITLE = "thing";
    private JsResult result;

    private Handler mHandler;

    public CommonWebChromeClient(Context context) {
        super(context);
    }

    public CommonWebChromeClient(Context context, Handler handler) {
        super(context);
        this.mHandler = handler;
    }

    /**
     * Tell the client to show a alert dialog to the user. If the client returns true, WebView will
     * assume that the client will handle the dialog. If the client returns false, it will continue
     * execution.
     *
     * @param url The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result A JsResult to confirm that the user hit enter.
     *
     * @return true
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The callback reads this field, not the parameter, when the user answers.
        this.result = result;
        Activity activity = view.getRootView().getContext() instanceof Activity ? (Activity) view.getRootView().getContext() : null;
        if (view.getRootView().getContext() instanceof Activity)
            // 显示提示
            DialogUtil.simpleTipDialog(activity, message,
                    new DialogInterface.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface arg0, int arg1) {
                            // -1 is DialogInterface.BUTTON_POSITIVE. Only that button confirms the
                            // alert.
                            if (arg1 == -1) {
                                CommonWebChromeClient.this.result.confirm();// 处理结果为确定
                            }
                            SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                        }
                    });
        else {
            // Without an Activity, no dialog can be shown. The alert is confirmed right away so
            // the page's script does not wait.
            result.confirm();
            L.e("CommonWebChromeClient", "chrome client error : dialog context not an activity!");
        }
        // Returning true tells WebView this client handles the dialog, so result must be confirmed
        // or cancelled here.
        return true;
    }

    /**
     * Tell the client to show a confirm dialog to the user.
     *
     * @param view The WebView that initiated the callback.
     * @param url The url of the page requesting the dialog.
     * @param message Message to be displayed in the window.
     * @param result A JsResult used to send the user's response. JsPromptResult.confirm() or
     *               JsPromptResult.cancel()
     *
     * @return true
     */

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        this.result = result;
        Activity activity = view.getRootView().getContext() instanceof Activity ? (Activity) view.getRootView().getContext() : null;
        if (view.getRootView().getContext() instanceof Activity)
            // 显示提示
            DialogUtil.simpleConfirmDialog(activity, message,
                    new DialogInterface.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface arg0, int arg1) {
                            // -1 is BUTTON_POSITIVE (confirm) and -2 is BUTTON_NEGATIVE (cancel).
                            // Both end at the same break.
                            switch (arg1) {
                                case -1:
                                    CommonWebChromeClient.this.result.confirm();// 处理结果为确定
                                    break;
                                case -2:
                                    CommonWebChromeClient.this.result.cancel();// 处理结果为取消
                                default:
                                    break;
                            }
                            SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                        }
                    });
        else {
            // Without an Activity, the confirm is answered as cancelled.
            result.cancel();
            L.e("CommonWebChromeClient", "chrome client error : dialog context not an activity!");
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mHandler != null) {
            Message msg = Message.obtain();
            // The int is boxed to Integer; BrowserHybridWebView casts it back with (int).
            msg.obj = newProgress;
            msg.what = BrowserHybridWebView.PROGRESS_CHANGE;
            mHandler.sendMessage(msg);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        String t = "";
        if (mHandler != null) {
            // The view's current title is read instead of the title argument. An empty one is
            // replaced by BROWSER_TMP_TITLE.
            t = view.getTitle();
            if (TextUtils.isEmpty(t)) {
                t = BROWSER_TMP_TITLE;
            }
            Message msg = Message.obtain();
            msg.obj = t;
            msg.what = BrowserHybridWebView.GET_TITLE;
            mHandler.sendMessage(msg);
        }
    }
}

/*
 * Handles certificate errors for web views: when the view sits in an Activity, the user sees a
 * confirm dialog before the load is settled.
 */
package com.calverex.stencil.component.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.utils.DialogUtil;
import com.calverex.stencil.component.webview.webview.ThingWebViewClient;

public class CommonWebViewClient extends ThingWebViewClient {

    private static final String TAG = "CommonWebViewClient";

    public CommonWebViewClient(Context context) {
        super(context);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // With an Activity, a dialog is shown: both the positive button (-1) and
        // the negative one (-2) cancel the load. Otherwise the superclass decides.
        if ( view.getRootView().getContext() instanceof Activity)
            DialogUtil.simpleConfirmDialog((Activity) view.getRootView().getContext(), "警告", "您访问的网址的安全证书不受信任，是否继续?", new DialogInterface.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface arg0, int arg1) {
                    switch (arg1) {
                        case -1:
                            // Cancelling tells the WebView to abandon the load whose certificate
                            // failed; handler is final so the anonymous listener can capture it.
                            handler.cancel();
                            break;
                        case -2:
                            handler.cancel();
                        default:
                            break;
                    }
                    // Runs for every click after the certificate decision, so each button press is
                    // tracked.
                    SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                }
            });
        else
            super.onReceivedSslError(view, handler, error);
    }

}

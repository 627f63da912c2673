/*
 * Shows or hides a loading indicator through ProgressUtil when page JavaScript calls the "Toast"
 * bridge namespace. Each call is posted to the UI thread and completed right away.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.webkit.JavascriptInterface;

import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.utils.ProgressUtil;

public class ToastJSComponent extends JSComponent {

    public ToastJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Toast";
    }

    @JavascriptInterface
    public void hideLoading(Object params, CompletionHandler<String> handler) {
        if (mContext != null) {
            // The bridge thread is not the UI thread, so the hide is posted; the handler completes
            // before the indicator actually disappears.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.hideLoading();
                }
            });
        }
        // Completes even when mContext is null and nothing was hidden.
        handler.complete();
    }

    @JavascriptInterface
    public void showLoading(Object params, CompletionHandler<String> handler) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown with an empty message string; calling it twice depends on ProgressUtil
                    // to avoid stacking indicators.
                    ProgressUtil.showLoading(mContext, "");
                }
            });


        }
        handler.complete();
    }

}

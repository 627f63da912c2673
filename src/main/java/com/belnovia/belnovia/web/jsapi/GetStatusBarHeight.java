/*
 * JS bridge handler that returns the status bar height, as computed by StatusBarCompat for the
 * held context.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;

import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

/**
 * 获取沉浸式标题栏高度-JS方法
 *
 */
public class GetStatusBarHeight extends BridgeHandler {

    private Context baseActivity;

    public GetStatusBarHeight(Context context) {
        this.baseActivity = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The number is concatenated into a string, so the page receives plain text such as "72"
        // rather than JSON.
        function.onCallBack(StatusBarCompat.getStatusBarHeight(baseActivity) + "");
    }
}

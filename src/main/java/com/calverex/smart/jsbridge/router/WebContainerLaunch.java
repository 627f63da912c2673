/*
 * Starts WebViewActivity with the given extras, adding FLAG_ACTIVITY_NEW_TASK when the context
 * isn't an Activity, because Android needs that flag to start an activity from such a context.
 */
package com.calverex.smart.jsbridge.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.jsbridge.base.webview.WebViewActivity;

import util2.CommonHelper;

public class WebContainerLaunch {

    public static void startBrowser(Context context, Bundle extras) {
        Intent intent = CommonHelper.createIntent(context, WebViewActivity.class, extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

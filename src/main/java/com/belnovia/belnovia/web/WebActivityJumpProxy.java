package com.belnovia.belnovia.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens a web page in the app's H5 container, {@link AppH5Activity}, which reads the page
 * address from the "url" extra. The callers use several names for the same jump; each one hands
 * on to {@link #startWebActivity(Context, String)}.
 */
public final class WebActivityJumpProxy {

    private WebActivityJumpProxy() {
    }

    public static void startWebActivity(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, AppH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        // A page opened from a service or the application context starts its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void jump(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void jumpToWeb(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void open(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void openUrl(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void openWebPage(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void openWebUrl(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void start(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void startWeb(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void handleUrl(Context context, String url) {
        startWebActivity(context, url);
    }

    public static void a(Context context, String url) {
        startWebActivity(context, url);
    }
}

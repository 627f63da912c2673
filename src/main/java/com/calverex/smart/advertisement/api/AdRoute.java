package com.calverex.smart.advertisement.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

@ThingRouter("thing_url_plugin_muti_route")
public class AdRoute extends ModuleApp {

    public static final String AD_ROUTE = "thing_url_plugin_muti_route";
    public static final String TAG = "AdRoute";
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.myLooper());

    public static void executeUrl(Context context, String url) {
        UrlRouter.execute(new UrlBuilder(context, url));
    }

    public static void multiRoute(Context context, String url) {
        // A null context or an empty URL is ignored silently.
        if (context != null && !TextUtils.isEmpty(url)) {
            if (url.contains("undefined")) {
                url = url.replace("undefined://", UrlRouter.getScheme() + "://");
            }
            UrlRouter.execute(context, url);
        }
    }

    @Override
    public void route(Context context, String target, Bundle bundle, int flags) {
        L.d(TAG, "target:" + target);
        // bundle must not be null. "preURL" holds zero or more comma-separated URLs and "url"
        // holds the final one.
        String preUrl = bundle.getString("preURL");
        String targetUrl = bundle.getString("url");
        L.d(TAG, "preUrl:" + preUrl + ",targetUrl:" + targetUrl);
        if (TextUtils.isEmpty(preUrl)) {
            UrlRouter.execute(context, targetUrl);
            return;
        }
        for (String u : preUrl.split(",")) {
            g_2.v("subUrl:", u, TAG);
            // Handler keeps post order, so for "a,b" the URL a opens before b, and both open
            // before the target. "a,,b" yields an empty entry, and that entry is still posted.
            handler.post(() -> executeUrl(context, u));
        }
        // open the target url once the queued pre urls have been handled
        Looper.myQueue().addIdleHandler(() -> {
            UrlRouter.execute(context, targetUrl);
            // Returning false removes the idle handler after its first run, so the target opens
            // only once.
            return false;
        });
    }
}

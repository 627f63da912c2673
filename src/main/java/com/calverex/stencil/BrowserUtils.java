/*
 * Sets up the embedded web view SDK once per process and opens the in-app browser screen.
 * initWebView returns at once if the SDK is already initialized; otherwise it sets online mode and
 * fills a parameter object from phone, build and network values before passing it to init with the
 * cache directory name. startBrower wraps the given extras in an intent for BrowserActivity.
 */
package com.calverex.stencil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.android.common.utils.PhoneUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.stencil.app.GlobalConfig;
import com.calverex.stencil.base.activity.BrowserActivity;
import com.calverex.stencil.component.webview.ThingWebViewSDK;
import com.calverex.stencil.component.webview.config.EnvEnum;
import com.calverex.stencil.component.webview.config.ThingAppParams;

import util2.CommonHelper;

public class BrowserUtils {

  public static final String WEB_CACHE_DIR = "thing";

  private BrowserUtils() {
  }

  public static void initWebView() {
    if (ThingWebViewSDK.isInitialized()) {
      return;
    }
    ThingWebViewSDK.setEnvMode(EnvEnum.ONLINE);
    // init extra app params
    ThingAppParams params = new ThingAppParams();
    params.random1 = PhoneUtil.getRandomId1();
    params.random2 = PhoneUtil.getRandomId2();
    params.ttid = GlobalConfig.getFlavor();
    params.appKey = ThingSmartNetWork.mAppId;
    params.appTag = "";
    params.appVersion = GlobalConfig.getVersionName();
    ThingWebViewSDK.init(MicroContext.getApplication(), WEB_CACHE_DIR, 0, params);
  }

  public static void startBrower(Context context, Bundle extras) {
    Intent target = CommonHelper.createIntent(context, BrowserActivity.class, extras);
    // A context that is not an Activity, such as the application, has no task to launch into, so
    // startActivity needs NEW_TASK there or Android rejects the call.
    if (!(context instanceof Activity)) {
      target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(target);
  }
}

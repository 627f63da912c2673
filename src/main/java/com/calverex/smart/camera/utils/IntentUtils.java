/*
 * Starts activities and opens the system Wi-Fi settings, choosing how to launch from the kind of
 * Context supplied.
 */
package com.calverex.smart.camera.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import util2.CommonHelper;

public final class IntentUtils {

    public static final String INTENT_DEVID = "devId";
    public static final String DOORBELL_WAKEUP = "doorbell_wakeup";
    public static final String INTENT_MSGID = "msgid";
    public static final String ACTIVITY_MATCH = "match";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_CONTENT = "content";
    private IntentUtils(){}

    /**
     * Does nothing if dest or context is null. An Activity with a positive requestCode gets the
     * result back through onActivityResult; an Application context needs FLAG_ACTIVITY_NEW_TASK
     * because it has no task to start into; any Activity caller then gets a slide-in-right
     * transition.
     */
    public static void startActivity(Context context, Bundle bundle, int requestCode, Class<? extends Activity> dest) {
        if (dest != null && context != null) {
            Intent intent = CommonHelper.createIntent(context, dest, bundle);
            if (context instanceof Activity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * Opens the Wi-Fi settings screen only when some activity resolves the intent, so on a device
     * without one nothing happens.
     */
    public static void useOtherWifi(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent;
        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {//支持系统wlan设置
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Launches through AppUtils.getContext() with the intent unchanged, so any flag a non-Activity
     * context requires must already be set by the caller.
     */
    public static void startActivity(Intent intent) {
        AppUtils.getContext().startActivity(intent);
    }
}

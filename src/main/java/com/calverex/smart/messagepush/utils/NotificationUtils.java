/*
 * Creates the notification channel and builds the ongoing notification that a running service
 * shows. The same channelId should go to createNotificationChannel before the built notification
 * is shown, because on API 26 and later it is posted to that channel. Both methods take their
 * defaults from SDK string resources.
 */
package com.calverex.smart.messagepush.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.NotificationHelper;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.sdk.ThingBaseSdk;

public class NotificationUtils {
    public static int NOTIFICATION_ID = 345;

    public static void createNotificationChannel(Context context, String channelId) {
        String channelName;
        // Any failure to look up the push_channel_default string leaves channelName null, and
        // "default_channel" is then used instead.
        try {
            channelName = ThingBaseSdk.getApplication().getString(NotificationHelper.getStringId(ThingBaseSdk.getApplication(), "push_channel_default"));
        } catch (Exception unused) {
            channelName = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Below API 26 channels do not
            // exist, so nothing is created.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, TextUtils.isEmpty(channelName) ? "default_channel" : channelName, 3);
            getNotificationManager(context).createNotificationChannel(notificationChannel);
        }
    }

    public static Notification createServerNotification(Context context, String title, String content, String channelId) {
        // An empty title or content is replaced by string resources, whose defaults are built from
        // the application name.
        if (TextUtils.isEmpty(title)) {
            title = ThingUtil.getString(ThingSmartSdk.getApplication(), "service_running_tips_title", "" + ThingUtil.getApplicationName(ThingSmartSdk.getApplication()) + " is running");
        }
        String contentTitle = title;
        if (TextUtils.isEmpty(content)) {
            content = ThingUtil.getString(ThingSmartSdk.getApplication(), "service_running_tips_content", ThingUtil.getApplicationName(ThingSmartSdk.getApplication()));
        }
        String contentText = content;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // 201326592 is FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE. The PushAutoTrackHelper
        // calls around getActivity receive the same arguments and the resulting PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, launchIntentForPackage, 201326592);
        PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntentForPackage, 201326592);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, 0, launchIntentForPackage, 201326592);
        // Priority 0 is PRIORITY_DEFAULT. The icon falls back to the system default when
        // ic_launcher is not found.
        return new NotificationCompat.Builder(context, channelId).setPriority(0).setCategory("navigation").setContentIntent(activity).setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(ThingUtil.getDrawableResId(ThingSmartSdk.getApplication(), "ic_launcher", android.R.drawable.sym_def_app_icon)).setAutoCancel(true).setOngoing(true).build();
    }

    public static NotificationManager getNotificationManager(Context context) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        return (NotificationManager) context.getSystemService("notification");
    }
}

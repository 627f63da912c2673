/*
 * Wraps a Context to build full-screen, call-category notifications on the "thing_camera" channel
 * and to clear posted notifications. sendNotificationFullScreen runs only on Android 8+. It
 * creates the channel, builds the notification from the given strings with an intent whose action
 * is the url, and posts it under the caller's id. The intent-based getChannelNotificationQ builds
 * from an existing intent and does not create the channel, so the channel must already exist
 * before such a notification is posted. The NotificationManager is fetched lazily and cached.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.app.ThingResConfig;

import java.security.SecureRandom;

/**
 * @说明: 通知
 */
@Deprecated
public class CameraNotificationUtils extends ContextWrapper {

    private NotificationManager manager;//消息通知管理类
    private Context mContext;
    public static final String TAG = CameraNotificationUtils.class.getSimpleName();
    public static final String CHANNEL_ID = "thing_camera";
    /**
     * An instance field that is overwritten with the localized name each time the channel is
     * created.
     */
    public String CHANNEL_NAME = "channel_name";

    public CameraNotificationUtils(Context base) {
        super(base);
        mContext = base;
    }

    private NotificationManager getManager() {
        // Fetched on first use and reused by every later getManager call.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }


    /**
     * 清除所有通知
     */
    public void clearAllNotification() {
        NotificationManager notification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification.cancelAll();
    }

    public void clearNotification(int notifyID) {
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.cancel(notifyID);
        }
    }

    /**
     * 创建门铃通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // The channel is re-created on every full-screen send; Android keeps the importance and
        // behaviour settings from the first creation.
        CHANNEL_NAME = getResources().getString(R.string.push_channel_front_doorbell);
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setBypassDnd(true);
        notificationChannel.canBypassDnd();
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);        //锁屏不显示通知
        notificationChannel.shouldShowLights();
        notificationChannel.enableLights(true);
        notificationChannel.canShowBadge();
        notificationChannel.enableVibration(true);
        notificationChannel.getAudioAttributes();
        notificationChannel.getGroup();
        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * 构建全屏来电通知，url作为intent的action
     */
    public Notification getChannelNotificationQ(String msgId, String title, String content, String url,String cameraUuid) {
        Intent intent = new Intent();
        // The url becomes the intent's action and only the package is set, so getActivity resolves
        // to an activity in this app that declares that action.
        intent.setAction(url);
        intent.putExtra("msgid", msgId);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("extra_camera_uuid", cameraUuid);

        // The camera id goes under both "extra_camera_uuid" and "devId".
        intent.putExtra("devId", cameraUuid);
        intent.setPackage(AppUtils.getContext().getPackageName());

        // With FLAG_UPDATE_CURRENT and the fixed request code 111, a pending intent that matches
        // an earlier one has its extras replaced by these.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PushAutoTrackHelper.hookIntentGetActivity(this, 111, intent, flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 111, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 111, intent, flags);
        // A full-screen intent with high priority lets the system open the call screen directly
        // when the device is locked or idle, subject to platform permission rules.
        return new NotificationCompat.Builder(AppUtils.getContext(), CHANNEL_ID)
                .setSmallIcon(ThingResConfig.getPushIconResId())
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)//锁屏情况下通知栏需要显示的内容
                .build();
    }

    public void sendNotificationFullScreen(int id, String msgId, String title, String content, String url, String cameraUuid) {
        // On versions below Android 8.0, nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification note = getChannelNotificationQ(msgId, title, content, url, cameraUuid);
            NotificationManager manager = getManager();
            manager.notify(id, note);
            PushAutoTrackHelper.onNotify(manager,id,note);
        }
    }
    public Notification getChannelNotificationQ(Intent intent) {
        String title;
        String content;
        // A null intent yields an empty Notification with no channel, icon or content.
        if (intent == null) {
            return new Notification();
        } else {
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PushAutoTrackHelper.hookIntentGetActivity(this, 111, intent, flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 111, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 111, intent, flags);

        // Unlike the string-based variant, this one cancels itself on tap and uses the wrapper's
        // own context for the builder.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(ThingResConfig.getPushIconResId())
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)//锁屏情况下通知栏需要显示的内容
                .setAutoCancel(true)
                .build();

    }

    public int getNotifyId() {
        SecureRandom secureRandom = new SecureRandom();
        // Draws from the same 201491000 to 201491999 range as CameraNotifactionManager's ids.
        return CameraNotifactionManager.RANDOM_MESSAGE_ID + secureRandom.nextInt(1000);
    }
}

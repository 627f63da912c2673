/*
 * Shows status notifications for the near-unlock flow, all under one fixed notification ID, so
 * each new notification replaces the one shown before. The first showNotify lazily gets the
 * NotificationManager and, on Android O and later, creates a high-importance channel. Each show
 * then builds a notification whose tap and dismiss both send a CANCEL_NOTIFY broadcast to
 * BleUnLockIBeaconScanReceiver, and posts it. Typed notifications are limited to one per type
 * every 60 seconds; free-text ones are not limited. closeNotify does nothing until a notification
 * manager has been obtained.
 */
package com.calverex.smart.nearunlock.manager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.nearunlock.R;
import com.calverex.smart.nearunlock.receiver.BleUnLockIBeaconScanReceiver;
import com.calverex.smart.sdk.ThingSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FindNotifyInstance {
    private final static FindNotifyInstance findNotifyInstance = new FindNotifyInstance();

    private NotificationManager notificationManager;
    /**
     * Overwritten by every show call and then posted by showNotification, so building and posting
     * have to stay in that order.
     */
    private Notification notification;

    private static final String TAG = "NearUnlock_FindNotifyInstance";
    /**
     * Every notification uses this ID, so posting replaces the current one and closeNotify removes
     * whichever is showing.
     */
    private static final int NOTIFICATION_ID = 12001;
    /**
     * Used as the channel id both when creating the channel and when building notifications, so
     * the two have to match.
     */
    private static final String NOTIFICATION_CANCEL_ID = "thing_common";

    // 不同通知展示间隔
    private static final long NOTIFY_TYPE_INTERVAL = 60000L;


    /**
     * Each constant carries a string resource that becomes the notification's content text.
     */
    public enum NotifyType {
        ENTER_GEOFENCE(R.string.thing_ble_unlock_notify_enter_geofence),
        CONNECT_TIMEOUT(R.string.thing_ble_unlock_notify_connect_timeout),
        CONNECT_SUCCESS(R.string.thing_ble_unlock_notify_connect_success),
        QUERY_RSSI_TIMEOUT(R.string.thing_ble_unlock_notify_query_rssi_timeout),
        QUERY_RSSI_SUCCESS(R.string.thing_ble_unlock_notify_query_rssi_success),
        PUBLISH_UNLOCK_DP_FAIL(R.string.thing_ble_unlock_notify_publish_unlock_dp_fail),
        UNLOCK_SUCCESS(R.string.thing_ble_unlock_notify_unlock_success),
        UNLOCK_JUST_PUBLISH_SUCCESS(R.string.thing_ble_unlock_notify_unlock_just_publish_success),
        BLUETOOTH_CLOSE(R.string.thing_ble_unlock_notify_bluetooth_close),
        LACK_OF_LOCATION_PERMISSION(R.string.thing_ble_unlock_notify_background_location_permission_not_granted),
        ;

        @StringRes
        private final int value;

        NotifyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }



    /**
     * Last shown time per type, read and written by showNotify.
     */
    private final Map<NotifyType, Long> notifyTimes = new ConcurrentHashMap<>();



    private FindNotifyInstance() {
    }

    private void assembleNotification() {
        Application application = ThingSdk.getApplication();
        Context context = application.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; below it NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                new NotificationChannel(NOTIFICATION_CANCEL_ID,
                        application.getString(R.string.push_channel_common),
                        NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void notificationBuilder(Context context, String content) {
        Intent intent = new Intent(context, BleUnLockIBeaconScanReceiver.class);
        // The action and explicit package set this intent apart from the scan PendingIntent. Both
        // use request code 1 for the same receiver, but an intent with an action does not match
        // one without, so the two PendingIntents stay separate.
        intent.setAction("CANCEL_NOTIFY");
        intent.setPackage(context.getPackageName());
        PendingIntent pintent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            pintent =  PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pintent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pintent =  PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pintent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder bulder = new NotificationCompat.Builder(context, NOTIFICATION_CANCEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher_48)
                .setContentIntent(pintent)
                .setDeleteIntent(pintent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                ;
        notification = bulder.build();
    }
    public void closeNotify() {
        // A null manager means nothing has been shown yet, so there is nothing to cancel.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    public void showNotify(NotifyType notifyType) {
        if (notifyType == null) {
            return;
        }
        if (notificationManager == null) {
            assembleNotification();
        }
        Application application = ThingSdk.getApplication();
        Context context = application.getApplicationContext();
        Long lastNotifyTime = notifyTimes.get(notifyType);
        // Example: the last ENTER_GEOFENCE was shown at 100000 ms. A call at 130000 gives 30000 <
        // 60000 and is skipped; a call at 170000 gives 70000 and is shown. The time is stored only
        // when a notification is shown, so skipped calls do not extend the wait.
        if (lastNotifyTime != null && (System.currentTimeMillis() - lastNotifyTime) < NOTIFY_TYPE_INTERVAL) {
            return;
        }
        notifyTimes.put(notifyType, System.currentTimeMillis());

        String title = context.getString(notifyType.getValue());
        notificationBuilder(context, title);
        showNotification();
    }



    /**
     * No null check and no per-type limit: every call builds and posts, replacing the current
     * notification.
     */
    public void showNotify(String content) {
        if (notificationManager == null) {
            assembleNotification();
        }
        notificationBuilder(ThingSdk.getApplication().getApplicationContext(), content);
        showNotification();
    }

    public static FindNotifyInstance getInstance() {
        return findNotifyInstance;
    }

    private void showNotification() {
        notificationManager.notify(NOTIFICATION_ID, notification);
        // The tracking hook is told about each post after the notification is handed to the
        // system.
        PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_ID, notification);
    }

}

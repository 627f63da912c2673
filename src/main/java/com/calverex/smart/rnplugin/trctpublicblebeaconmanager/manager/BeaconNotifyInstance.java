/*
 * Shows a high-priority "left the fence" notification for a device. beaconNotify must run its
 * three steps in order, because they share state. assembleNotification fetches the
 * NotificationManager and, on Android O and later, creates the "thing_common" channel with lights
 * and vibration. notificationBuilder then stores a notification whose tap and dismiss both fire a
 * broadcast to BeaconFenceReceiver. showNotification posts that stored notification. The instance
 * is a lazily created singleton that uses double-checked locking on a volatile field.
 */
package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.R;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.receiver.BeaconFenceReceiver;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

public class BeaconNotifyInstance {

    private static final String TAG = "FindNotifyInstance";
    private static volatile BeaconNotifyInstance instance;
    private static final String NOTIFICATION_CHANNEL_ID = "thing_common";

    private static final int NOTIFICATION_FIND_ID = 0x2b04;
    /**
     * Set only inside assembleNotification, so it stays null until beaconNotify has run at least
     * once.
     */
    private NotificationManager notificationManager;
    /**
     * Rebuilt on each beaconNotify and read by showNotification, which therefore depends on
     * notificationBuilder having run first.
     */
    private Notification notification;


    private void assembleNotification() {
        notificationManager = (NotificationManager) ThingSdk.getApplication().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions the priority set on the
        // builder applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    ThingSdk.getApplication().getString(R.string.push_channel_common),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static BeaconNotifyInstance getInstance() {
        if (instance == null) {
            synchronized (BeaconNotifyInstance.class) {
                if (instance == null) {
                    instance = new BeaconNotifyInstance();
                }
            }
        }
        return instance;
    }

    private void notificationBuilder(DeviceBean deviceBean) {
        Intent bedtimeReceiverIntent = new Intent(ThingSdk.getApplication(), BeaconFenceReceiver.class);
        bedtimeReceiverIntent.setPackage(ThingSdk.getApplication().getPackageName());
        Application application = ThingSdk.getApplication();
        // The PushAutoTrackHelper calls wrap the PendingIntent.getBroadcast call, one before and
        // one after, passing the same arguments.
        PushAutoTrackHelper.hookIntentGetBroadcast(application, NOTIFICATION_FIND_ID, bedtimeReceiverIntent, PendingIntent.FLAG_ONE_SHOT);
        // FLAG_ONE_SHOT lets the PendingIntent fire only once, and the same intent serves as both
        // the content intent and the delete intent.
        PendingIntent bedtimePendingIntent = PendingIntent.getBroadcast(application, NOTIFICATION_FIND_ID, bedtimeReceiverIntent, PendingIntent.FLAG_ONE_SHOT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(bedtimePendingIntent, application, NOTIFICATION_FIND_ID, bedtimeReceiverIntent, PendingIntent.FLAG_ONE_SHOT);
        // The text is the fence-leave string resource formatted with the device name, which is the
        // same message exit sends to its listeners.
        notification = new NotificationCompat.Builder(ThingSdk.getApplication().getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher_48)
                .setContentIntent(bedtimePendingIntent)
                .setDeleteIntent(bedtimePendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentText(ThingSdk.getApplication().getApplicationContext().getString(R.string.thing_ble_beacon_fence_leave, deviceBean.getName()))
                .setWhen(System.currentTimeMillis())
                .build();
    }

    private void showNotification(DeviceBean deviceBean){
        if(null == deviceBean) {
            return;
        }
        // Using the device id's hash as the id gives each device its own notification, and a later
        // leave for the same device replaces the earlier one.
        int notificationId = deviceBean.getDevId().hashCode();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    public void beaconNotify(DeviceBean deviceBean) {
        assembleNotification();
        notificationBuilder(deviceBean);
        showNotification(deviceBean);
    }

    /**
     * Does nothing before the first beaconNotify, because notificationManager is still null then.
     * It cancels the id NOTIFICATION_FIND_ID.
     */
    public void closeFindNotify() {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(NOTIFICATION_FIND_ID);
    }

}

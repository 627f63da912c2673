/*
 * Builds and posts doorbell notifications, and starts doorbell call pages through the URL router.
 * sendNotification takes its title and content from the intent's extras and its small icon from
 * the registered AbsCameraPushService. On Android 8+ it creates a high-importance channel with its
 * own sound and vibration, then posts under a random id drawn from a fixed range of 1000 values.
 * The two show methods look up the device first and route to a call page only when that lookup
 * succeeds. The class holds only static members and has a private constructor.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.security.SecureRandom;

/**
 * 门铃推送通知
 */
@ThingOptionalApi(types = AbsCameraPushService.class)
public final class CameraNotifactionManager {

    private static final String TAG = "CameraNotifactionManager";
    public static final int RANDOM_MESSAGE_ID = 201491000;
    /**
     * Resolved once, when the class is initialised, so the channel name follows the locale in
     * effect at that moment.
     */
    public static final String CHANNEL_NAME  = AppUtils.getContext().getString(R.string.push_channel_doorbell);
    public static final String CHANNEL_ID = "thing_camera_notify";
    public static final String ACTIVITY_CAMERA_DOOR_BELL = "camera_door_bell";
    public static final String ACTIVITY_DIRECT_CAMERA_DOOR_BELL = "camera_direct_door_bell";


    /**
     * 发送推送通知，没有msgid时不显示
     */
    public static void sendNotification(final Intent intent, final Context context,final String cameraUuId) {
        if (intent == null) {
            return;// intent为空不显示
        }
        // The caller's intent is changed in place: the camera uuid extra is added before the
        // intent becomes the notification's content intent.
        intent.putExtra("extra_camera_uuid", cameraUuId);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        AbsCameraPushService pushService = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        int redId = 0;
        if (pushService != null) {
            redId = pushService.getNotificationSmallIconResId();
        }

        // When no small icon id is available (the push service is absent or reports 0), no
        // notification is built.
        if (redId == 0) {
            L.e(TAG,"redId == 0");
            return;
        }

        Context appContext = AppUtils.getContext();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(redId)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                .setPriority(Notification.PRIORITY_MAX);

        // With the fixed request code 111 and FLAG_CANCEL_CURRENT, any existing pending intent
        // that matches this intent is cancelled and replaced.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PushAutoTrackHelper.hookIntentGetActivity(context, 111, intent, flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 111, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 111, intent, flags);
        mBuilder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on older versions the builder's
        // priority alone applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(CHANNEL_ID);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Creating a channel whose id already exists is allowed, but Android keeps the
            // first-created sound, vibration and importance, so changes here do not reach a
            // channel that is already installed.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);        //锁屏不显示通知
            notificationChannel.shouldShowLights();
            notificationChannel.enableLights(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableVibration(true);
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            notificationChannel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);

            // Vibration timings are in milliseconds and alternate between off and on: wait 300,
            // buzz 1000, wait 300, buzz 1000.
            long[] vers = {300, 1000, 300, 1000};
            notificationChannel.setVibrationPattern(vers);
            manager.createNotificationChannel(notificationChannel);

        }
        // The notification is posted only when a "msgid" extra is present; the channel is created
        // even when it is absent.
        String msgId = intent.getStringExtra("msgid");
        if (msgId != null){
            int randomInt = getRandomNotifyId();
            Notification notification = mBuilder.build();
            manager.notify(randomInt,notification);
            PushAutoTrackHelper.onNotify(manager,randomInt,notification);
        }
        return;
    }

    private static int getRandomNotifyId() {
        SecureRandom random = new SecureRandom();
        // Ids fall in the range 201491000 to 201491999; for example, a draw of 42 gives 201491042.
        int randomInt = random.nextInt(1000);
        randomInt += RANDOM_MESSAGE_ID;
        return randomInt;
    }

    private CameraNotifactionManager() {
    }


    public static void showDoorBellCalling(String deviceId, final Bundle bundle) {
        // If the lookup fails, nothing is routed and no error is reported.
        DeviceInfoUtils.getDeviceBean(deviceId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                // Routes to the "camera_door_bell" page with the caller's bundle as extras; the
                // device bean itself is not read.
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), ACTIVITY_CAMERA_DOOR_BELL).putExtras(bundle));
            }

            @Override
            public void failed(String errorCode, String errorMsg) {

            }
        });
    }


    public static void showDoorBellDirectCalling(String deviceId, final Bundle bundle) {
        DeviceInfoUtils.getDeviceBean(deviceId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                // Routes to "camera_action_doorbell", the same target that the service path in
                // AcDoorBellRegister encodes in its URL.
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(), "camera_action_doorbell").putExtras(bundle));
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
            }
        });

    }
}

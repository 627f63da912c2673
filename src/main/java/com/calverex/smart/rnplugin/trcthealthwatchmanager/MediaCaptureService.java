/*
 * Runs a foreground service whose only work is to show an ongoing "recording" notification.
 * onCreate calls createNotification, which builds a PendingIntent that opens the app, creates the
 * notification channel, and calls startForeground with the built notification. On releases older
 * than Android O nothing is posted and the service is never promoted to the foreground. The
 * service cannot be bound, so it lives only through start commands.
 */
package com.calverex.smart.rnplugin.trcthealthwatchmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.api.MicroContext;

public class MediaCaptureService extends Service {
    public static final String TAG = "MediaCaptureService";

    /**
     * The channel id used by the notification builder must match the channel registered below, or
     * the notification would have no channel.
     */
    private final String NOTIFICATION_CHANNEL_ID = "MediaCaptureService_nofity";
    private final String NOTIFICATION_CHANNEL_NAME = "MediaCaptureService";
    private final String NOTIFICATION_CHANNEL_DESC = "MediaCaptureService";
    /**
     * startForeground needs a non-zero id; the same id is used on every start, so repeated calls
     * update one notification.
     */
    private int NOTIFICATION_ID = 1000;

    public void createNotification() {
        L.i(TAG, "notification: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int resId = ThingUtil.getDrawableResId(ThingSmartSdk.getApplication(), "ic_launcher", android.R.drawable.sym_def_app_icon);
            // Falls back to an intent targeting this service when the package has no launch
            // activity, so the PendingIntent is never built from null.
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (notificationIntent == null) {
                notificationIntent = new Intent(this, MediaCaptureService.class);
            }
            // The analytics helper is given the same context, request code, intent and flags both
            // before and after the PendingIntent is created, so the values must stay in sync with
            // getActivity.
            PushAutoTrackHelper.hookIntentGetActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // FLAG_IMMUTABLE is needed because Android 12 and later reject PendingIntents without
            // a mutability flag; FLAG_UPDATE_CURRENT replaces the extras of an existing intent
            // with request code 0.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), resId))// 设置通知大icon
                            .setSmallIcon(resId) // 设置通知小icon
                            .setContentTitle(getApplicationContext().getString(R.string.app_name))// 设置通知标题
                            .setContentText(getApplicationContext().getString(R.string.pps_recording))// 设置通知内容
                            .setTicker(MicroContext.getApplication().getPackageName())
                            .setContentIntent(pendingIntent)
                            .build();
            // 通知渠道的id
            // 用户可以看到的通知渠道的名字.
            NotificationChannel notificationChannel = new NotificationChannel
                    (NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_DESC); // 渠道描述
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // The channel must be registered before startForeground posts the notification on
            // Android O and later; recreating an existing channel is harmless.
            notificationManager.createNotificationChannel(notificationChannel);
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    public MediaCaptureService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotification();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; callers must use startService or
        // startForegroundService.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Reports the start to the analytics helper, then keeps the default restart behaviour of
        // the base class.
        return super.onStartCommand(intent, flags, startId);
    }
}

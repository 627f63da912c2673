/*
 * Rings an incoming doorbell call. onStartCommand reads the call's params bundle and router url
 * into fields, creates a data-point helper for the device and starts ringing. Ringing posts a
 * high-priority call notification with accept and reject actions, starts looping vibration and
 * schedules a timeout that stops the service. Reject and accept taps arrive in
 * handleNotificationAction: reject refuses the call and stops the service, while accept opens the
 * call screen with auto-accept set, first sending answered feedback for doorbell-type messages.
 * onDestroy releases vibration, pending handler work, the shared reference, the helper and the
 * notification.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.util.Set;

@ThingOptionalApi(types = {AbsCameraPushService.class})
public class DoorBellCallService extends Service {
    private static final String TAG = "DoorBellCallService";

    // Set in onStartCommand and cleared in onDestroy, so getSharedInstance returns non-null only
    // between those two callbacks.
    private static DoorBellCallService sharedInstance;

    // Old channel id: showIncomingNotification deletes any channel under it and posts only on
    // CHANNEL_NEW_ID.
    private static final String CHANNEL_ID = "thing_doorbell_front";
    private static final String CHANNEL_NEW_ID = "thing_doorbell_front_new";
    // Resolved once when the class loads, so a channel created later uses the name from that
    // moment's locale.
    private static final String CHANNEL_NAME = AppUtils.getContext().getString(R.string.push_channel_front_doorbell);


    // One fixed id, so each new call replaces the previous notification and onDestroy can cancel
    // it by id.
    private static final int ID_INCOMING_CALL_NOTIFICATION = 0xca;

    // Prefixed with the app's package name; handleNotificationAction matches incoming intents
    // against these exact strings.
    public static final String BROADCAST_ACTION_REJECT = AppUtils.getContext().getPackageName() + ".REJECT_CALL";
    public static final String BROADCAST_ACTION_ACCEPT = AppUtils.getContext().getPackageName() + ".ACCEPT_CALL";
    // Rebuilt for each call's device in onStartCommand and destroyed before replacement and in
    // onDestroy.
    private IThingIPCDpHelper mDPHelper;

    private Vibrator vibrator;

    // The call's params as received; used as content-intent extras and merged into the accept
    // intent, so every key placed here reaches the call screen.
    private Bundle mBundle;
    private String mUrl;
    private String mMsgType;
    private String mMessageId;
    private String mDevId;

    private String mMsgTitle;
    private String mMsgContent;

    // Carries both the ring timeout and the delayed answer, and onDestroy clears both.
    private Handler mHandler;

    // Reject refuses the call by its message id when the doorbell SDK is present, removes the
    // foreground notification and stops the service; accept picks the answer path by message type.
    // Any other action is ignored.
    public void handleNotificationAction(Intent intent) {
        L.d(TAG, "handleNotificationAction " + intent.getAction());
        if (BROADCAST_ACTION_REJECT.equals(intent.getAction())) {
            if (ThingIPCSdk.getDoorbell() != null) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(mMessageId);
            }
            stopForeground(true);
            stopRinging();
        } else if (BROADCAST_ACTION_ACCEPT.equals(intent.getAction())) {
                // Only messages typed doorbell send answered feedback first; other types open the
                // call screen at once.
                if ("doorbell".equals(mMsgType)) {
                    answerDoorBellCalling();
                } else {
                    answerCalling();
                }
        }
    }

    // Publishes the answered feedback data point, then opens the call screen after 500 ms; the
    // launch runs on mHandler, so it is dropped if the service is destroyed within that delay.
    private void answerDoorBellCalling() {
        mDPHelper.publishDps("ipc_doorbell_fb", DoorBellFeedbackMode.ANSWERED.getDpValue(), null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                answerCalling();
            }
        }, 500);
    }

    // Sets extra_doorbell_auto_accept to true before putAll, so a same-named key in mBundle would
    // override it. FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to
    // start into.
    private void answerCalling() {
        Intent jumpIntent = new Intent("com.calverex.smart.action.router");
        jumpIntent.putExtra("url", mUrl);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(mBundle);
        jumpIntent.putExtra("params", bundle);
        jumpIntent.setPackage(MicroContext.getApplication().getPackageName());
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(jumpIntent);
        // On Android 13 and above the service also ends here; on older versions it keeps running
        // until the ring timeout or a reject stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Removing handler callbacks keeps the timeout and the delayed answer from running after
        // destruction.
        super.onDestroy();
        stopVibration();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        sharedInstance = null;
        if (mDPHelper != null) {
            mDPHelper.onDestroy();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(ID_INCOMING_CALL_NOTIFICATION);
        }
    }

    // A missing params bundle stops the service at once. START_NOT_STICKY means the system will
    // not restart the service with a null intent after killing it.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        L.i(TAG, "onStartCommand");
        Bundle bundle = intent.getBundleExtra("params");
        if (bundle == null) {
            L.e(TAG, "bundle is null");
            stopSelf();
            return START_NOT_STICKY;
        }
        String devId = bundle.getString("devId");

        mBundle = bundle;
        mDevId = devId;
        mMsgType = bundle.getString("extra_camera_type");
        mMessageId = bundle.getString("msgid");
        mMsgTitle = bundle.getString("title");
        mMsgContent = bundle.getString("content");

        mUrl = intent.getStringExtra("url");
        sharedInstance = this;
        // A second call while one is ringing reaches this same instance, so the previous device's
        // helper is destroyed before the new one replaces it.
        if (mDPHelper != null) {
            mDPHelper.onDestroy();
        }
        mDPHelper = ThingIPCSdk.createIPCDpHelper(devId);
        startRinging();
        return START_NOT_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Copies each query parameter of mUrl into a string entry: a url ending ?devId=d1&msgid=m1
    // gives {devId=d1, msgid=m1}. An empty url gives an empty bundle, and an exception part way
    // returns the entries added so far.
    @NonNull
    private Bundle getBundleFromUrl() {
        Bundle res = new Bundle();
        if (TextUtils.isEmpty(mUrl)) {
            return res;
        }
        try {

            Uri uri = Uri.parse(mUrl);

            Set<String> names = uri.getQueryParameterNames();
            if (names != null && !names.isEmpty()) {
                for (String name : names) {
                    res.putString(name, uri.getQueryParameter(name));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    // The timeout length comes per device from DeviceInfoUtils; when it fires, vibration stops and
    // the service ends.
    private void startRinging() {
        showIncomingNotification();
        // Bound to the looper of the calling thread, which is the main thread for service
        // callbacks. Any timeout from an earlier call is dropped first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopVibration();
                stopSelf();
            }
        }, DeviceInfoUtils.getDoorbellRingOutTimeMillis(mDevId));
    }

    // With repeat index 0 the pattern loops from its start: wait 1500 ms, vibrate 500 ms, again
    // until cancelled. Any failure is swallowed and the call rings without vibration.
    private void startVibration() {
        try {
            vibrator = (Vibrator) AppUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {1500, 500};
            vibrator.vibrate(pattern, 0);
        } catch (Exception e) {
        }
    }

    // Nulling the field after cancel lets the timeout, onDestroy and repeated calls all invoke
    // this without harm.
    private void stopVibration() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }


    public void stopRinging() {
        stopSelf();
    }

    public static DoorBellCallService getSharedInstance() {
        return sharedInstance;
    }

    public static void startDoorBellCallService(Intent intent) {
        DoorBellCallHandler.startDoorBellCallService(intent);
    }

    // Reads the fields set in onStartCommand, so it must run after them; vibration starts only
    // once posting succeeds, and a posting exception stops the service.
    public void showIncomingNotification() {
        AbsCameraPushService absCameraPushService = (AbsCameraPushService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraPushService.class.getName());
        // A missing push service or a zero icon id falls back to the local transpant_bg drawable.
        int redId = 0;
        if (absCameraPushService != null) {
            redId = absCameraPushService.getNotificationSmallIconResId();
        }
        if (redId == 0) {
            L.e(TAG, "redId == 0");
            redId = R.drawable.transpant_bg;
        }
        Intent notificationIntent = null;
        AbsCameraPanelUiService absCameraPanelUiService = (AbsCameraPanelUiService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraPanelUiService.class.getName());
        PendingIntent pendingContentIntent;
        // On Android 10 and above with the app in the background and a panel UI service present, a
        // tap opens the type's doorbell activity directly with mBundle as extras; otherwise it
        // goes through the router action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isAppOnBackground() && absCameraPanelUiService != null) {
            Class activityClass = absCameraPanelUiService.getDoorbellActivityClass(mMsgType);
            notificationIntent = new Intent(this, activityClass);
            notificationIntent.putExtras(mBundle);

            L.i(TAG, "showIncoming App OnBackground");
        } else {
            notificationIntent = new Intent("com.calverex.smart.action.router");
            notificationIntent.setPackage(AppUtils.getContext().getPackageName());
            notificationIntent.putExtra("url", mUrl);
            notificationIntent.putExtra("params", mBundle);
            L.i(TAG, "showIncoming App not Background");
        }
        // Request code 0 with FLAG_UPDATE_CURRENT lets a new call refresh the extras of the
        // existing pending intent; the same pending intent is the full-screen intent below.
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pendingContentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingContentIntent, this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder =
                new Notification.Builder(this)
                        .setSmallIcon(redId)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(mMsgTitle)
                        .setSubText(mMsgContent)
                        .setContentIntent(pendingContentIntent)
                        .setAutoCancel(false)
                        .setPriority(Notification.PRIORITY_MAX);
        // The sound the channel must carry; the existing channel's sound is compared against it.
        Uri url = Uri.parse(PlayMediaEnum.to(13).medialFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
            try {
                final NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);

                final NotificationChannel deprecatedChannel =
                        notificationManager.getNotificationChannel(CHANNEL_ID);

                if (deprecatedChannel != null) {
                    notificationManager.deleteNotificationChannel(deprecatedChannel.getId());
                }

                // Channel importance and sound cannot be changed by the app after creation, so an
                // existing channel is kept only with importance at least high, this sound and
                // vibration on. Anything else, such as importance lowered to default, deletes it
                // for a fresh one.
                NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_NEW_ID);
                boolean shouldCreateChannel = true;
                if (channel != null) {
                    if (channel.getImportance() >= NotificationManager.IMPORTANCE_HIGH) {
                        if (!url.equals(channel.getSound()) || !channel.shouldVibrate()) {
                            shouldCreateChannel = true;
                        } else {
                            shouldCreateChannel = false;
                        }
                    }
                    if (shouldCreateChannel) {
                        L.d(TAG, "User messed up the notification channel; deleting it and creating a proper one");
                        notificationManager.deleteNotificationChannel(CHANNEL_NEW_ID);
                    }
                }

                if (shouldCreateChannel) {
                    // High importance, do-not-disturb bypass, the ring sound, lights and
                    // vibration, and hidden from the lock screen.
                    channel = new NotificationChannel(CHANNEL_NEW_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    channel.setBypassDnd(true);
                    channel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    channel.enableLights(true);
                    channel.canShowBadge();
                    channel.enableVibration(true);

                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "NotificationManager createNotificationChannel failed");
            }

            builder.setChannelId(CHANNEL_NEW_ID);
        } else {
            // Before Android 8.0
            builder.setSound(url, AudioManager.STREAM_RING);
        }

        // Reject goes through the broadcast receiver and copies the content intent's extras, which
        // are mBundle's entries or the url and params depending on the branch above.
        // FLAG_CANCEL_CURRENT replaces any earlier reject pending intent.
        Intent rejectIntent = new Intent(this, DoorbellCallBroadcastReceiver.class);
        rejectIntent.setAction(BROADCAST_ACTION_REJECT);
        rejectIntent.putExtras(notificationIntent.getExtras());
        PushAutoTrackHelper.hookIntentGetBroadcast(this, 0, rejectIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingRejectDelIntent = PendingIntent.getBroadcast(this, 0, rejectIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingRejectDelIntent, this, 0,
                rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.camera_speaker_btn_cancel, "", pendingRejectDelIntent);


        // Same auto-accept bundle as answerCalling, under request code 1 so it stays distinct from
        // the content intent's code 0. Both actions are icon-only with empty titles.
        Intent jumpIntent = new Intent("com.calverex.smart.action.router");
        jumpIntent.putExtra("url", mUrl);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(mBundle);
        jumpIntent.putExtra("params", bundle);
        jumpIntent.setPackage(MicroContext.getApplication().getPackageName());
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushAutoTrackHelper.hookIntentGetActivity(this, 1, jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingAcceptDelIntent = PendingIntent.getActivity(this, 1, jumpIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingAcceptDelIntent, this, 1,
                jumpIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.camera_speaker_btn_active, "", pendingAcceptDelIntent);
        builder.setShowWhen(false);

        builder.setColor(0xFFEB5729);
        // The builder's vibrate pattern is empty; vibration comes from startVibration once the
        // notification is posted.
        builder.setVibrate(new long[0]);
        builder.setCategory(Notification.CATEGORY_CALL);
        builder.setFullScreenIntent(pendingContentIntent, true);
        Notification notification = builder.build();
        // One custom layout serves as the collapsed, expanded and heads-up view, with its buttons
        // wired to the same accept and reject pending intents as the actions.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.view_camera_doorbell_call_notification);

        try {
            // Shows the app's launcher icon; if the package lookup fails the view keeps its
            // default image.
            int iconId = getPackageManager().getPackageInfo(getApplicationInfo().packageName,
                    0).applicationInfo.icon;
            contentView.setImageViewResource(R.id.iv_notification_icon, iconId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        contentView.setTextViewText(R.id.tv_notification_title, mMsgTitle);
        contentView.setTextViewText(R.id.tv_notification_content, mMsgContent);
        contentView.setOnClickPendingIntent(R.id.iv_notification_accept, pendingAcceptDelIntent);
        contentView.setOnClickPendingIntent(R.id.iv_notification_reject, pendingRejectDelIntent);
        notification.bigContentView = contentView;
        notification.headsUpContentView = contentView;
        notification.contentView = contentView;
        try {
            int iconId = getPackageManager().getPackageInfo(getApplicationInfo().packageName,
                    0).applicationInfo.icon;
            Bitmap appIconBitmap = BitmapFactory.decodeResource(getResources(), iconId);
            builder.setLargeIcon(appIconBitmap);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            L.i(TAG, "NotificationManager startForeground");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(ID_INCOMING_CALL_NOTIFICATION, notification);
            PushAutoTrackHelper.onNotify(notificationManager, ID_INCOMING_CALL_NOTIFICATION, notification);
            startVibration();
        } catch (Exception exception) {
            L.e(TAG, "startForeground Exception：" + exception);
            stopRinging();
        }
    }

    // Reports whether the user allows this app's notifications; the guard matches
    // areNotificationsEnabled being available from Android 7.0.
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static boolean isNoticePermissionEnabled() {
        NotificationManager notificationManager = (NotificationManager) MicroContext.getApplication().getSystemService(Context
                .NOTIFICATION_SERVICE);
        return notificationManager.areNotificationsEnabled();
    }
}

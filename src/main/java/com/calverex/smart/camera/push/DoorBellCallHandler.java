/*
 * Handles an incoming doorbell or camera call push by ringing through a high-priority notification
 * and routing the user's answer or refusal. The static startDoorBellCallService looks up the
 * device, then enqueues a tagged one-time DoorbellWorker request carrying the push fields on API
 * 26 and above, or starts the incoming intent's service directly below that. An instance is set up
 * by onStartCommand, which caches the push fields and stores itself in sharedInstance. It then
 * posts the notification, starts vibrating and arms a timer for the device's ring timeout. Accept
 * and reject paths, the timeout and failures all end in onDestroy, which releases the vibrator,
 * timer and DP helper and clears sharedInstance. onStartCommand must therefore run before
 * showIncomingNotification, handleNotificationAction or the answer paths, since those read the
 * cached fields.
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
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.base.utils.ThingNotificationUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the state of the single call that is ringing; a second push arriving while sharedInstance
 * is set only shows a toast.
 */
@ThingOptionalApi(types = AbsCameraPushService.class)
public class DoorBellCallHandler {

    /**
     * Legacy channel id, deleted every time a notification is shown so only CHANNEL_NEW_ID
     * remains.
     */
    private static final String CHANNEL_ID = "thing_doorbell_front";
    private static final String CHANNEL_NEW_ID = "thing_doorbell_front_new";
    /**
     * Resolved from the application context when the class loads, so that context must exist
     * before this class is first touched.
     */
    private static final String CHANNEL_NAME = AppUtils.getContext().getString(R.string.push_channel_front_doorbell);
    /**
     * Shared by notify in showIncomingNotification and cancel in stopForeground, so a new post
     * replaces the previous call notification.
     */
    private static final int ID_INCOMING_CALL_NOTIFICATION = 202;
    /**
     * Both actions are prefixed with the app's package name; handleNotificationAction compares
     * incoming intents against exactly these strings.
     */
    public static final String BROADCAST_ACTION_REJECT = AppUtils.getContext().getPackageName() + ".REJECT_CALL";
    public static final String BROADCAST_ACTION_ACCEPT = AppUtils.getContext().getPackageName() + ".ACCEPT_CALL";

    private static final String TAG = "DoorBellCallHandler";

    /**
     * This and the message fields below stay null until onStartCommand copies them from the
     * "params" bundle.
     */
    private String mDevId;
    private Bundle mBundle;
    private String mMsgType;
    private String mMsgTitle;
    private String mMsgContent;

    /**
     * Created in startRinging for the ring timeout and reused by answerDoorBellCalling to delay
     * opening the panel.
     */
    private Timer mTimer;
    private Vibrator vibrator;

    /**
     * Sent back with refuseDoorBellCall when the user rejects.
     */
    private String mMessageId;
    /**
     * Created per device in onStartCommand and released in onDestroy.
     */
    private IThingIPCDpHelper mDPHelper;
    /**
     * Router URL taken from the intent's "url" extra; it is reused for the tap, accept and answer
     * intents.
     */
    private String mUrl;

    /**
     * Non-null while a call is active: onStartCommand sets it and onDestroy clears it.
     */
    private static DoorBellCallHandler sharedInstance;

    /**
     * The intent must carry a "params" bundle holding "devId"; without the bundle, the first
     * getString call throws before the device lookup starts.
     */
    public static void startDoorBellCallService(final Intent intent) {
        Bundle bundle = intent.getBundleExtra("params");
        final String devId = bundle.getString("devId");
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                // A call is already ringing, so the toast built from the prompt string and the
                // device name plus a newline is shown and the new push is dropped.
                if (sharedInstance != null) {
                    L.e(TAG, "Tried to start the Doorbell call service when it's already started");
                    CameraToastUtil.showToast(
                            AppUtils.getContext(),
                            g_2.e(AppUtils.getContext(), R.string.ipc_call_prompt, new StringBuilder().append(deviceBean.getName()).append("\n")),
                            Toast.LENGTH_LONG,
                            Gravity.CENTER);
                    return;
                }
                // Any throwable from the branches below is logged, then stopService is tried with
                // the same intent and its own failure is ignored.
                try {
                    // On API 33 and above, both checks return silently: notifications must be
                    // enabled, and on API 34 with a target SDK of 34 or more the app must also be
                    // allowed full-screen intents.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotificationManager notificationManager = (NotificationManager) MicroContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                        //允许程序发送通知
                        if (!notificationManager.areNotificationsEnabled()) {
                            L.i(TAG, "startDoorBellCallService areNotificationsEnabled false");
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            if (MicroContext.getApplication().getApplicationInfo().targetSdkVersion >= 34
                                    && !notificationManager.canUseFullScreenIntent()) {
                                //允许该应用在任何人锁定设备时向用户显示全屏通知
                                L.e(TAG, "startDoorBellCallService canUseFullScreenIntent false");
                                return;
                            }
                        }

                        L.i(TAG, "Android >= 34   IPC DoorbellWorker enqueue");
                        // A missing "doorbell_start_time" becomes 0, because Bundle.getLong
                        // defaults to 0L.
                        Data.Builder builder = new Data.Builder();
                        builder.putString("url", intent.getStringExtra("url"));
                        builder.putString("devId", devId)
                                .putString("extra_camera_uuid", bundle.getString("extra_camera_uuid"))
                                .putString("extra_camera_type", bundle.getString("extra_camera_type"))
                                .putString("msgid", bundle.getString("msgid"))
                                .putString("title", bundle.getString("title"))
                                .putString("content", bundle.getString("content"))
                                .putLong("doorbell_start_time", bundle.getLong("doorbell_start_time"));
                        Data data = builder.build();
                        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DoorbellWorker.class)
                                .setInputData(data)
                                .addTag("IPC-DoorbellWorker")
                                .build();

                        // The "IPC-DoorbellWorker" tag lets these requests be queried or cancelled
                        // as a group through WorkManager.
                        WorkManager.getInstance(AppUtils.getContext()).enqueue(oneTimeWorkRequest);
                    } else {
                        // API 26 to 32 uses the app's own notification-enabled check, then
                        // enqueues the same work request as the branch above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            L.i(TAG, "Android >= 26  IPC DoorbellWorker enqueue");
                            //允许程序发送通知
                            if (!ThingNotificationUtils.checkNotificationEnabled(AppUtils.getContext())) {
                                L.i(TAG, "startDoorBellCallService areNotificationsEnabled false");
                                return;
                            }

                            Data.Builder builder = new Data.Builder();
                            builder.putString("url", intent.getStringExtra("url"));
                            builder.putString("devId", devId)
                                    .putString("extra_camera_uuid", bundle.getString("extra_camera_uuid"))
                                    .putString("extra_camera_type", bundle.getString("extra_camera_type"))
                                    .putString("msgid", bundle.getString("msgid"))
                                    .putString("title", bundle.getString("title"))
                                    .putString("content", bundle.getString("content"))
                                    .putLong("doorbell_start_time", bundle.getLong("doorbell_start_time"));
                            Data data = builder.build();
                            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DoorbellWorker.class)
                                    .setInputData(data)
                                    .addTag("IPC-DoorbellWorker")
                                    .build();

                            WorkManager.getInstance(AppUtils.getContext()).enqueue(oneTimeWorkRequest);
                        } else {
                            // Below API 26 no worker is used; whatever service the incoming intent
                            // targets is started directly.
                            AppUtils.getContext().startService(intent);
                        }
                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                    L.e(TAG, e.toString());
                    try {
                        AppUtils.getContext().stopService(intent);
                    } catch (Exception e2) {
                        // do nothing
                    }
                }
            }

            // A failed device lookup ends the flow here, with no notification and no toast.
            @Override
            public void failed(String code, String mes) {

            }
        });


    }

    /**
     * If nothing is active, this creates a bare instance whose cached fields stay null until
     * onStartCommand runs on it.
     */
    public static DoorBellCallHandler getSharedInstance() {
        if (sharedInstance == null) {
            L.e(TAG, "sharedInstance is null");
            sharedInstance = new DoorBellCallHandler();
        }
        return sharedInstance;
    }

    /**
     * Reports whether the app may post notifications at all; areNotificationsEnabled needs API 24.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private static boolean isNoticePermissionEnabled() {
        NotificationManager mNotificationManager = null;
        mNotificationManager = (NotificationManager) MicroContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean bool = mNotificationManager.areNotificationsEnabled();
        return bool;
    }

    /**
     * The notification goes up first, then the timeout is scheduled; mDevId must already be set,
     * because it selects the ring-out time. When the timer fires on its own thread, it removes the
     * notification and tears everything down.
     */
    private void startRinging() {
        showIncomingNotification();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopForeground(true);
                stopRinging();
            }
        }, DeviceInfoUtils.getDoorbellRingOutTimeMillis(mDevId));

    }

    private void startVibration() {
        try {
            vibrator = (Vibrator) AppUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Pattern {1500, 500} with repeat index 0 waits 1500 ms, vibrates 500 ms, and loops
            // from the start until cancel; failures such as a missing vibrator are swallowed.
            vibrator.vibrate(new long[]{1500, 500}, 0);
        } catch (Exception e) {
        }
    }

    private void stopVibration() {
        // Nulling after cancel makes a second call a no-op.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @NonNull
    private Bundle getBundleFromUrl() {
        Bundle bundle = new Bundle();
        if(TextUtils.isEmpty(mUrl)) {
            return bundle;
        }
        try {
            Uri uri = Uri.parse(mUrl);
            Set<String> parameterNames = uri.getQueryParameterNames();
            if(parameterNames == null || parameterNames.isEmpty()) {
                return bundle;
            }
            for(String key : parameterNames) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
            return bundle;
        }
    }

    /**
     * Reject refuses the call by mMessageId when the doorbell SDK is present, then removes the
     * notification and tears down. Accept branches on the cached message type, and any other
     * action is ignored.
     */
    public void handleNotificationAction(Intent intent) {
        L.d(TAG, "handleNotificationAction "+intent.getAction());
        if(BROADCAST_ACTION_REJECT.equals(intent.getAction())) {
            if(ThingIPCSdk.getDoorbell() != null) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(mMessageId);
            }
            stopForeground(true);
            stopRinging();
        } else if(BROADCAST_ACTION_ACCEPT.equals(intent.getAction())) {
            if("doorbell".equals(mMsgType)) {
                answerDoorBellCalling();
            } else {
                answerCalling();
            }
        }
    }

    /**
     * The auto-accept flag is put before putAll, so a value for the same key already in mBundle
     * overrides it. NEW_TASK is required to start an activity from a non-activity context.
     */
    private void answerCalling() {
        Intent intentPanel = new Intent("com.calverex.smart.action.router");
        intentPanel.putExtra("url", mUrl);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(mBundle);
        intentPanel.putExtra("params", bundle);
        intentPanel.setPackage(MicroContext.getApplication().getPackageName());
        intentPanel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getContext().startActivity(intentPanel);
        // Only on API 33 and above does answering also remove the notification and tear down;
        // below that, the timeout or a reject ends the ringing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopForeground(true);
            stopSelf();
        }

    }

    /**
     * The ANSWERED feedback DP is published first, and the panel opens 500 ms later on the timer
     * thread. This needs mDPHelper and mTimer from onStartCommand, and the timer must not have
     * been cancelled, because Timer.schedule throws IllegalStateException on a cancelled timer.
     */
    private void answerDoorBellCalling() {
        //发送接听反馈 dp
        mDPHelper.publishDps("ipc_doorbell_fb", DoorBellFeedbackMode.ANSWERED.getDpValue(), null);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                answerCalling();
            }
        }, 500);
    }

    /**
     * Without a "params" bundle the instance tears itself down at once; START_NOT_STICKY is
     * returned on both paths.
     */
    public int onStartCommand(Intent intent) {
        L.i(TAG, "onStartCommand");
        Bundle bundle = intent.getBundleExtra("params");
        if(bundle == null) {
            L.e(TAG, "bundle is null");
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        //设备id
        mDevId = bundle.getString("devId");
        mBundle = bundle;
        mMsgType = bundle.getString("extra_camera_type");
        mMessageId = bundle.getString("msgid");
        mMsgTitle = bundle.getString("title");
        mMsgContent = bundle.getString("content");
        mUrl = intent.getStringExtra("url");

        // Registered before ringing starts, so a push arriving during the ring is caught by the
        // guard in startDoorBellCallService.
        sharedInstance = this;
        // Created after mDevId is set, because the helper is bound to that device.
        mDPHelper = ThingIPCSdk.createIPCDpHelper(mDevId);
        startRinging();

        return Service.START_NOT_STICKY;
    }

    /**
     * 前台通知 &  应用运行在后台时,拉起 DoorBellActivity
     */
    public void showIncomingNotification() {

        // The small icon comes from the push service when one is registered; a missing service or
        // a result of 0 falls back to the transparent drawable.
        AbsCameraPushService absCameraPushService = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        int iconId = 0;
        if(absCameraPushService != null) {
            iconId = absCameraPushService.getNotificationSmallIconResId();
        }
        if (iconId == 0){
            L.e(TAG,"redId == 0");
            iconId = R.drawable.transpant_bg;
        }

        Intent intent;

        AbsCameraPanelUiService service = (AbsCameraPanelUiService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPanelUiService.class.getName());
        // From Android 10, when the app is in the background and the panel UI service exists, the
        // tap opens that service's doorbell activity with mBundle as extras. Otherwise it goes
        // through the router action with url and params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            /* Directly doing activity jump is not allowed on Android 10 when app is being background*/
            if (AppUtils.isAppOnBackground() && service != null) {
                Class clazz = service.getDoorbellActivityClass(mMsgType);
                intent = new Intent(AppUtils.getContext(), clazz);
                intent.putExtras(mBundle);
                L.i(TAG, "showIncoming App OnBackground");
            } else {
                intent = new Intent("com.calverex.smart.action.router");//用于打开被操作的摄像设备的面板
                intent.setPackage(AppUtils.getContext().getPackageName());
                intent.putExtra("url", mUrl);
                intent.putExtra("params", mBundle);
                L.i(TAG, "showIncoming App not Background");
            }
        } else {
            intent = new Intent("com.calverex.smart.action.router");//用于打开被操作的摄像设备的面板
            intent.setPackage(AppUtils.getContext().getPackageName());
            intent.putExtra("url", mUrl);
            intent.putExtra("params", mBundle);
            L.i(TAG, "showIncoming App not Background");
        }

        Context context = AppUtils.getContext();
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with UPDATE_CURRENT reuses one PendingIntent across calls and refreshes
        // its extras; the tracking helper calls around it receive the same arguments.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // PRIORITY_MAX only affects versions before API 26; from API 26 the channel's importance
        // decides.
        Notification.Builder notificationBuilder = new Notification.Builder(AppUtils.getContext())
                .setSmallIcon(iconId)
                .setContentTitle(AppUtils.getContext().getString(R.string.app_name))
                .setContentText(mMsgTitle)
                .setSubText(mMsgContent)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX);
        // The same URI is given to a new channel and compared with the existing channel's sound.
        Uri soundUri = Uri.parse(PlayMediaEnum.to(13).medialFile);

        // An app cannot change a channel's importance or sound after creating it, so a channel the
        // user altered is deleted and recreated. If anything here throws, the failure is logged
        // and the channel id is still set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                boolean needCreate = true;
                NotificationManager mNotificationManager =
                        (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel oldNotificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
                    if (oldNotificationChannel != null) {
                        mNotificationManager.deleteNotificationChannel(oldNotificationChannel.getId());
                    }
                }

                NotificationChannel newNotificationChannel = mNotificationManager.getNotificationChannel(CHANNEL_NEW_ID);
                if (newNotificationChannel != null) {
                    int importance = newNotificationChannel.getImportance();
                    // Importance HIGH or MAX passes; if the user lowered it to DEFAULT, for
                    // example, the channel is recreated.
                    boolean sameImportance = importance >= NotificationManager.IMPORTANCE_HIGH;
                    boolean sameSound = soundUri.equals(newNotificationChannel.getSound());
                    boolean sameVibrate = newNotificationChannel.shouldVibrate();
                    if (sameImportance && sameSound && sameVibrate) {
                        needCreate = false;
                        L.d(TAG, "needCreate = false no need create channel");
                    } else {
                        L.d(TAG, "User messed up the notification channel; deleting it and creating a proper one");
                        mNotificationManager.deleteNotificationChannel(CHANNEL_NEW_ID);
                    }
                }
                if (needCreate) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_NEW_ID,
                            CHANNEL_NAME
                            , NotificationManager.IMPORTANCE_HIGH);
                    // The new channel bypasses Do Not Disturb, hides the notification on the lock
                    // screen, and enables lights and vibration at HIGH importance.
                    channel.setBypassDnd(true);
                    channel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile),
                            Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    channel.enableLights(true);
                    channel.canShowBadge();
                    channel.enableVibration(true);
                    mNotificationManager.createNotificationChannel(channel);
                }


            } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "NotificationManager createNotificationChannel failed");
            }
            notificationBuilder.setChannelId(CHANNEL_NEW_ID);

        } else {
            // Before API 26, the sound is set on the builder itself and played on the ring stream.
            notificationBuilder.setSound(soundUri, AudioManager.STREAM_RING);
        }

        // Reject is delivered as a broadcast to DoorbellCallBroadcastReceiver, carrying the tap
        // intent's extras.
        Intent rejectIntent = new Intent(AppUtils.getContext(), DoorbellCallBroadcastReceiver.class);
        rejectIntent.setAction(DoorBellCallHandler.BROADCAST_ACTION_REJECT);
        rejectIntent.putExtras(intent.getExtras());
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, rejectIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(context, 0, rejectIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(rejectPendingIntent, context, 0, rejectIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.addAction(R.drawable.camera_speaker_btn_cancel, "", rejectPendingIntent);

        // Accept is an activity intent built like answerCalling's, so this button opens the panel
        // directly instead of passing through handleNotificationAction.
        Intent acceptIntent = new Intent("com.calverex.smart.action.router");
        acceptIntent.putExtra("url", mUrl);

        Bundle bundleNew = new Bundle();
        bundleNew.putBoolean("extra_doorbell_auto_accept", true);
        bundleNew.putAll(mBundle);
        acceptIntent.putExtra("params", bundleNew);
        acceptIntent.setPackage(MicroContext.getApplication().getPackageName());
        acceptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PushAutoTrackHelper.hookIntentGetActivity(context, 1, acceptIntent, PendingIntent.FLAG_IMMUTABLE | 0x10000000);
        // Request code 1 keeps this apart from the tap intent. The reject PendingIntent uses
        // FLAG_CANCEL_CURRENT, so each call replaces it together with its extras.
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(context, 1, acceptIntent, PendingIntent.FLAG_IMMUTABLE | 0x10000000);
        PushAutoTrackHelper.hookPendingIntentGetActivity(acceptPendingIntent, context, 1, acceptIntent, PendingIntent.FLAG_IMMUTABLE | 0x10000000);
        notificationBuilder.addAction(R.drawable.camera_speaker_btn_active, "", acceptPendingIntent);

        // An empty vibrate pattern keeps the builder from vibrating; vibration comes from
        // startVibration.
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setColor(0xffeb5729);
        notificationBuilder.setVibrate(new long[0]);

        // Set the intent that will fire when the user taps the notification
        notificationBuilder.setCategory(Notification.CATEGORY_CALL);
        // The tap PendingIntent is also the full-screen intent, which can launch it directly over
        // the lock screen.
        notificationBuilder.setFullScreenIntent(pendingIntent, true);
        // Built before the custom layout exists, so the layout is assigned to the built
        // notification's view fields below.
        Notification notification = notificationBuilder.build();

        // The custom layout carries the title, content and app icon, and wires the same accept and
        // reject PendingIntents as the actions. It replaces the collapsed, expanded and heads-up
        // views.
        RemoteViews notificationLayout = new RemoteViews(AppUtils.getContext().getPackageName(), R.layout.view_camera_doorbell_call_notification);
        //notify title & content
        try {
            int app_icon = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getApplicationInfo().packageName, 0).applicationInfo.icon;
            notificationLayout.setImageViewResource(R.id.iv_notification_icon, app_icon);//设置图标
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        notificationLayout.setTextViewText(R.id.tv_notification_title, mMsgTitle);
        notificationLayout.setTextViewText(R.id.tv_notification_content, mMsgContent);
        notificationLayout.setOnClickPendingIntent(R.id.iv_notification_accept, acceptPendingIntent);
        notificationLayout.setOnClickPendingIntent(R.id.iv_notification_reject, rejectPendingIntent);

        notification.bigContentView = notificationLayout;
        notification.headsUpContentView = notificationLayout;
        notification.contentView = notificationLayout;

        try {
            int app_icon = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getApplicationInfo().packageName, 0).applicationInfo.icon;
            Bitmap icon = BitmapFactory.decodeResource(AppUtils.getContext().getResources(), app_icon);
            notificationBuilder.setLargeIcon(icon);//设置app图标
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            L.i(TAG, "NotificationManager startForeground");
            NotificationManager notificationManager = (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Vibration starts only after notify succeeds; any failure here tears the handler down
            // through stopRinging.
            notificationManager.notify(ID_INCOMING_CALL_NOTIFICATION, notification);
            PushAutoTrackHelper.onNotify(notificationManager, (ID_INCOMING_CALL_NOTIFICATION), notification);
            startVibration();
        } catch (Exception e) {
            L.e(TAG, "startForeground Exception：" + e);
            stopRinging();
        }

    }

    /**
     * Only cancels the call notification, and only when removeNotification is true; false does
     * nothing.
     */
    public void stopForeground(boolean removeNotification) {
        try {
            NotificationManager notificationManager = (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (removeNotification) {
                notificationManager.cancel(ID_INCOMING_CALL_NOTIFICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each release is null-checked, so repeated calls are harmless. Clearing sharedInstance lets
     * the next push ring again.
     */
    public void onDestroy() {
        stopVibration();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        sharedInstance = null;
        if (mDPHelper != null) {
            mDPHelper.onDestroy();
            mDPHelper = null;
        }
    }

    /**
     * Both stopSelf and stopRinging end in onDestroy; nothing else runs.
     */
    private void stopSelf() {
        onDestroy();
    }

    public void stopRinging() {
        stopSelf();
    }


}

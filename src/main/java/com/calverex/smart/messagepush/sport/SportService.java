/*
 * Android service that hosts a workout session. onStartCommand reads a JSON SportRequest from the
 * sportRequest extra, may promote the service to the foreground with a notification, and starts
 * SportLocationManager. While the service exists it listens on the SDK event bus for
 * SportStatusEvent to pause or resume tracking, and drops or restores foreground state to match.
 * onDestroy ends the session and unregisters.
 */
package com.calverex.smart.messagepush.sport;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.messagepush.api.bean.SportRequest;
import com.calverex.smart.messagepush.api.bean.SportStatusEvent;
import com.calverex.smart.messagepush.utils.NotificationUtils;
import com.calverex.smart.messagepush.utils.PermissionsUtils;

public class SportService extends Service {

    /**
     * Null until a start command carries a non-empty payload; it supplies the notification texts.
     */
    private SportRequest sportRequest;
    /**
     * Kept so onDestroy can pass it to SportLocationManager.end.
     */
    private String mDevId;

    public static final String CHANNEL_ID = "watch_sports_notification";

    public static final String SPORT_DATA_REQUEST = "sportRequest";

    /**
     * 启动前台服务
     */
    private void onStartForeground() {
        // The texts stay null when no request has been parsed yet and are passed on as they are.
        String exerciseString = null;
        String locationString = null;
        if (null != sportRequest) {
            exerciseString = sportRequest.exerciseString;
            locationString = sportRequest.locationString;
        }
        Notification notification = NotificationUtils.createServerNotification(this, exerciseString, locationString, CHANNEL_ID);

        NotificationManager notificationManager = NotificationUtils.getNotificationManager(this);

        // notify and startForeground use the same NOTIFICATION_ID, so they refer to one
        // notification entry.
        notificationManager.notify(NotificationUtils.NOTIFICATION_ID, notification);
        PushAutoTrackHelper.onNotify(notificationManager, NotificationUtils.NOTIFICATION_ID, notification);

        startForeground(NotificationUtils.NOTIFICATION_ID, notification);
    }

    /**
     * 暂停
     *
     * @param devId
     */
    private void pauseRunning(String devId) {
        // Tracking is paused first. Foreground state is dropped only under the same two permission
        // checks that decided to enter it, and stopForeground(true) also removes the notification.
        SportLocationManager.getInstance().pause(devId);
        if (PermissionsUtils.isPermissionExist(
                Manifest.permission.FOREGROUND_SERVICE) && PermissionsUtils.isPermissionExist(
                Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        ) {
            stopForeground(true);
        }
    }

    /**
     * 恢复
     *
     * @param devId
     */
    private void recoverRunning(String devId) {
        // Recovery restarts the provider, then shows the foreground notification again if both
        // permissions exist.
        SportLocationManager.getInstance().recover(devId);
        if(PermissionsUtils.isPermissionExist(
                Manifest.permission.FOREGROUND_SERVICE) && PermissionsUtils.isPermissionExist(
                Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        ) {
            onStartForeground();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i("MessagePush_TAG","SportService onCreate");
        // Registering here and unregistering in onDestroy limits status handling to the lifetime
        // of the service.
        ThingSmartSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("MessagePush_TAG","SportService onDestroy");
        // Ending the session here posts the final status-2 event and stops the provider.
        SportLocationManager.getInstance().end(mDevId);
        ThingSmartSdk.getEventBus().unregister(this);
    }

    public void onEvent(SportStatusEvent event) {

        // Only PAUSE and CONTINUE act here; any other status is ignored.
        switch (event.statusEnum) {
            case PAUSE:
                pauseRunning(event.devId);
                break;
            case CONTINUE:
                recoverRunning(event.devId);
                break;
            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        L.i("MessagePush_TAG","SportService onStartCommand");
        // A null intent only logs, and no session starts.
        if (intent == null) {
            L.e("MessagePush_TAG","SportService onStartCommand intent is null");
        } else {
            Bundle bundle = intent.getExtras();
            String request = bundle.getString(SPORT_DATA_REQUEST);
            if (TextUtils.isEmpty(request)) {
                L.w("MessagePush_TAG","request is null");
            } else {
                L.i("MessagePush_TAG", "startRunning: " + request);
                sportRequest = JSON.parseObject(request, SportRequest.class);
                mDevId = sportRequest.devId;
                //开启前台服务
                if (PermissionsUtils.isPermissionExist(
                        Manifest.permission.FOREGROUND_SERVICE) && PermissionsUtils.isPermissionExist(
                        Manifest.permission.FOREGROUND_SERVICE_LOCATION)
                ) {
                    // The channel is created before the notification that uses it is built.
                    NotificationUtils.createNotificationChannel(this, CHANNEL_ID);
                    onStartForeground();
                }
                // Tracking starts whether or not the foreground permissions exist.
                SportLocationManager.getInstance().start(sportRequest);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this returns null.
        L.i("MessagePush_TAG","onBind");
        return null;
    }
}

/*
 * Sets up a leave-home geofence around the stored cooker location and keeps running so that
 * network and fence broadcasts keep arriving. Each start command creates a fresh geofence client
 * and reads the saved latitude and longitude. If both are usable, it adds a circle of radius 30
 * whose events go to the shared IndexedCallback listener and to a custom broadcast action. The
 * same command registers a new NetworkConnectChangedReceiver for Wi-Fi, connectivity and that
 * action, takes a partial wake lock, and on Android O and later moves the service to the
 * foreground with a notification.
 */
package com.belnovia.belnovia.business.wisdomkitchen.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.model.DPoint;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;

public class GasCookerLeaveHomeService extends Service {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Shared singleton instance handed to the fence client as its geofence listener; every start
     * of this service passes the same object.
     */
    public IndexedCallback mineUiState = IndexedCallback.INSTANCE_16;//创建监听接口

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only through startService or
        // startForegroundService calls.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        //创建地理围栏客户端
        GeoFenceClient fenceClient = new GeoFenceClient(getApplicationContext());
        fenceClient.removeGeoFence();
        fenceClient.setActivateAction(3);

        String strLat =
                com.syverio.commonutilslib.SharedPreferencesHelper.getInstance(getApplicationContext())
                        .getStringWithDefault("mingqijia_gas_cooker_location_lat", "");
        String strLon =
                com.syverio.commonutilslib.SharedPreferencesHelper.getInstance(getApplicationContext())
                        .getStringWithDefault("mingqijia_gas_cooker_location_lon", "");

        // The stored text may be empty or the literal word "null", and Double.parseDouble throws
        // NumberFormatException on both, so the fence is added only when both coordinates pass
        // these checks.
        if (!strLat.equals("null") && (!strLon.equals("null")) &&
                !com.alibaba.android.arouter.utils.TextUtils.isEmpty(strLat) &&
                !com.alibaba.android.arouter.utils.TextUtils.isEmpty(strLon)) {
            //设备的定位不为空
            LogFileUtils.writeLog("TAG", "lat：" + strLat + "   lon：" + strLon +
                    "   创建定位围栏的经纬度");
            // The coordinates are passed with the coordinate type "bd09ll", a radius of 30 and the
            // custom tag as the last argument.
            fenceClient.addGeoFence(new DPoint(Double.parseDouble(strLat),
                    Double.parseDouble(strLon)), "bd09ll", 30f, "离家提醒");
            //接收定位回调结果
            fenceClient.setGeoFenceListener(mineUiState);
            // This action string must match the one added to the IntentFilter below, or the
            // receiver never sees fence events.
            fenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        } else {
            //设备没有定位信息
            com.syverio.commonutilslib.SharedPreferencesHelper.getInstance(getApplicationContext())
                    .getStringWithDefault("mingqijia_site_location_lat", "31.00");
            com.syverio.commonutilslib.SharedPreferencesHelper.getInstance(getApplicationContext())
                    .getStringWithDefault("mingqijia_site_location_lon", "121.52");
        }

        //注册广播接收器，监听WiFi状态、以及自定义定位围栏
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.location.apis.geofencedemo.broadcast");
        // Being not exported, the receiver still gets the system Wi-Fi and connectivity
        // broadcasts, but other apps cannot deliver the fence action to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //保持cpu一直运行，不管屏幕是否黑屏
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off, and acquire() without
        // a timeout holds it until it is released.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "MyWakelockTag");
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        //将服务设置成前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, hence the version check; creating a
            // channel with an existing id again on a later start is accepted by
            // NotificationManager.
            String channelId = "channelId"; //通道id
            String channelName = "channelName"; //通道名
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //重要性级别

            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, importance); //创建通道
            notificationChannel.enableVibration(true); //是否允许震动
            notificationChannel.setVibrationPattern(new long[]{100, 200}); //设置震动时长
            ((NotificationManager)
                    getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel); //给系统创建通道

            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("智慧厨房")
                    .setContentText("定位服务正在运行")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build(); //通过通道对象创建通知
            // startForeground needs a non-zero notification id, and startId is 1 or more for each
            // delivered start.
            startForeground(startId, notification); //将服务设置为前台服务
        } else {
            startService(intent); //普通开启服务的方式
        }

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}

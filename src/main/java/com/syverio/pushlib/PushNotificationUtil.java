/*
 * Turns Umeng pass-through (custom) messages into local notifications. handlePassThroughNotify
 * makes sure the notification channel exists on Android O and later, builds the notification from
 * the message's custom text and posts it under the given message id. Tapping it sends a broadcast
 * to PassThroughPushClickReceiver carrying the parsed CustomPushMsgInfo, which that receiver hands
 * to the app's callback. When the custom text is empty or fails to parse, nothing is shown.
 */
package com.syverio.pushlib;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.message.entity.UMessage;

/**
 * 透传通知工具类
 */
public class PushNotificationUtil {
    private static final String TAG = "UM_PUSH";

    // 推送消息渠道
    private static final String ID_PUSH_CHANNEL = "push_subscribe";
    // 推送消息渠道名字
    private static final String NAME_PUSH_CHANNEL = "推送消息";

    /**
     * 创建推送消息渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(NotificationManager notificationManager){
        // Called for every notification; when a channel with this id already exists, Android
        // updates little more than its name, so changes to lights, vibration or bypassing Do Not
        // Disturb do not reach devices that already have the channel.
        NotificationChannel notificationChannel = new NotificationChannel(ID_PUSH_CHANNEL, NAME_PUSH_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setShowBadge(true);
        notificationChannel.setBypassDnd(true);//设置是否绕过免打扰模式
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});//设置震动模式
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @NonNull
    private static NotificationCompat.Builder createNotificationCompatBuilder(Context context, UMessage msg, int mMessageId) {
        // Returns null when the custom text is empty or cannot be turned into a CustomPushMsgInfo,
        // and handlePassThroughNotify then shows nothing.
        if (!TextUtils.isEmpty(msg.custom)) {
            CustomPushMsgInfo customPushMsgInfo = null;
            // 判断是否属于运营封装的推送
            try {
                // A plain substring test: any text containing "title" is parsed as JSON, and if
                // parsing throws, customPushMsgInfo stays null and no notification is built. Other
                // text such as "Order shipped" becomes a message titled "推送消息" with that text as
                // its description.
                if (msg.custom.contains("title")) {
                    customPushMsgInfo = JSON.parseObject(msg.custom, CustomPushMsgInfo.class);
                } else {
                    customPushMsgInfo = new CustomPushMsgInfo();
                    // 运营未封装的推送设置默认标题
                    customPushMsgInfo.setTitle("推送消息");
                    customPushMsgInfo.setDescription(msg.custom);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (customPushMsgInfo==null){
                return null;
            }

            // Explicit intent to PassThroughPushClickReceiver with its ACTION, so the receiver's
            // action check passes when the notification is tapped.
            Intent pushClickIntent = new Intent(context, PassThroughPushClickReceiver.class);
            pushClickIntent.setAction(PassThroughPushClickReceiver.ACTION);
            pushClickIntent.putExtra(PassThroughPushClickReceiver.KEY_PUSH_DATA, customPushMsgInfo);

            // The PushAutoTrackHelper hooks before and after getBroadcast get the same request
            // code, intent and flag as the real call.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, mMessageId, pushClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 需要每次都采用不同的requestCode 保证在通知点击再次打开不同的msgId 的界面时, pushClickIntent不会重复
            PendingIntent pushClickPendingIntent = PendingIntent.getBroadcast(
                    context,
                    mMessageId,
                    pushClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pushClickPendingIntent, context, mMessageId, pushClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 透传消息构造 Notification
            // 构建NotificationCompat.Builder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context,
                    ID_PUSH_CHANNEL
            );

            //设置点击事件，点击时发送广播并把推送数据传递过去
            builder.setContentIntent(pushClickPendingIntent);
            //设置通知的小图标（仅状态栏可见）
            builder.setSmallIcon(R.mipmap.push_ic_launcher);
            //设置通知标题（通知栏可见）
            builder.setContentTitle(customPushMsgInfo.getTitle());
            //设置通知内容（通知栏可见）
            builder.setContentText(customPushMsgInfo.getDescription());

            // 默认用户触摸时清除通知
            builder.setAutoCancel(true);

            // DEFAULT_ALL asks for the default sound, vibration and lights; on Android O and later
            // the channel's settings govern these instead.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            return builder;
        }
        return null;
    }

    public static void handlePassThroughNotify(Context context, UMessage msg, int mMessageId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, so older versions skip creating one and the
        // builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }

        NotificationCompat.Builder builder = createNotificationCompatBuilder(context,msg,mMessageId);
        if (builder != null){
            Notification notification = builder.build();
            // The message id doubles as the notification id, so each new id adds a separate entry
            // while a repeated id replaces the earlier one.
            notificationManager.notify(mMessageId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, mMessageId, notification);
        }
    }
}

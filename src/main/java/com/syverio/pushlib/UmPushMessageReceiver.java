/*
 * Receives Umeng messages. Each custom (pass-through) message gets a fresh id, and on the main
 * thread its click is tracked and PushNotificationUtil shows it as a local notification under that
 * id. For regular notification messages, the extra key-value pairs are logged and Umeng then
 * builds the notification as usual.
 */
package com.syverio.pushlib;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import app.text.LogUtils;

import java.util.Map;
import java.util.Set;

/**
 * 友盟消息接收处理
 */
public class UmPushMessageReceiver extends UmengMessageHandler {
    private static final String TAG = "UM_PUSH";
    /**
     * Shared by all instances and starting at 0, so the first message gets id 1; it restarts with
     * the process and wraps to negative values after Integer.MAX_VALUE.
     */
    private static int mMessageId = 0;

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        final int messageId;
        // The increment and the read happen under one lock, so two messages arriving together
        // never share an id.
        synchronized (UmPushMessageReceiver.class) {
            mMessageId += 1;
            messageId = mMessageId;
        }
        // 对于自定义消息，PushSDK默认只统计送达，统计点击需手动调用 trackMsgClick
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // Runs for every custom message, before the notification is built and whether or
                // not one is shown.
                UTrack.getInstance(context).trackMsgClick(uMessage);
                String msg = uMessage.custom;

                // run() uses the id taken when the message was posted.
                PushNotificationUtil.handlePassThroughNotify(context,uMessage,messageId);
            }
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        String after_open = msg.after_open;
        Map<String,String> mDate = msg.extra;

        if (mDate != null && !mDate.isEmpty()){
            Set<Map.Entry<String, String>> entrySet = mDate.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                LogUtil.i(TAG,LogUtils.newBuilderFromString("收到通知消息：key:")
                .append(key.toString())
                .append(" value: ")
                .append(value).toString()
                );
            }
        }

        return super.getNotification(context, msg);
    }
}

/*
 * Extends the Umeng message handler for two kinds of push. Custom pass-through messages get a
 * process-wide sequence number and are then, on the main thread, tracked as clicked, logged and
 * handed to PushNotificationUtil. Notification messages have their after-open action and extra
 * key/value pairs logged before the superclass builds the default notification.
 */
package com.syverio.pushlib;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 处理友盟推送的透传消息和通知消息
 */
public class PushMessageReceiver extends UmengMessageHandler {

    private static int mMessageId = 0;
    private static final String TAG = "UM_PUSH";

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        final int messageId;
        // Locking on the class object makes each increment atomic, so messages arriving together
        // get distinct ids, starting at 1.
        synchronized (PushMessageReceiver.class) {
            messageId = ++mMessageId;
        }
        // The id is taken before posting, so it follows the order in which messages reached this
        // method; the rest runs on the main looper.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(context).trackMsgClick(uMessage);
                LogUtil.i(TAG, "收到透传消息消息" + uMessage.custom);
                PushNotificationUtil.handlePassThroughNotify(context,uMessage,messageId);

            }
        });
    }




    @Override
    public Notification getNotification(Context context, UMessage msg) {

        LogUtil.i(TAG, "收到通知消息");
        LogUtil.i(TAG, msg.after_open);
        Map<String, String> extra = msg.extra;
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                LogUtil.i(TAG, "收到通知消息：key:" + key.toString() + " value: " + value);
            }
        }
        // Logging only; the notification itself is whatever the superclass builds.
        return super.getNotification(context,msg);

    }


}

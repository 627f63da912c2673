/*
 * Receives vivo push callbacks. Foreground notifications and pass-through messages are read and
 * then discarded, and the registration-id callback does nothing, so no message is passed on from
 * here.
 */
package com.belnovia.belnovia.push.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Objects;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage upsNotificationMessage) {
        // 应用在前台时收到通知消息的回调
        Objects.toString(upsNotificationMessage);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        // 接收透传消息
        unvarnishedMessage.getMessage();
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // 获取RegId
    }

}

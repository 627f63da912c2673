// Stand-in for the vivo push SDK (not served by Maven): the receiver base class. There is no vivo
// push service on this machine; a broadcast with the extra "message" is handed on as a
// pass-through message, one with "reg_id" as a registration id.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("reg_id");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        String message = intent.getStringExtra("message");
        if (message != null) {
            UnvarnishedMessage unvarnishedMessage = new UnvarnishedMessage();
            unvarnishedMessage.setMessage(message);
            onTransmissionMessage(context, unvarnishedMessage);
        }
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}

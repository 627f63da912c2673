/*
 * Forwards notification action broadcasts to the object DoorBellCallHandler.getSharedInstance
 * returns; when that is null the tap is dropped.
 */
package com.calverex.smart.camera.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DoorbellCallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (DoorBellCallHandler.getSharedInstance() != null) {
            DoorBellCallHandler.getSharedInstance().handleNotificationAction(intent);
        }
    }

}

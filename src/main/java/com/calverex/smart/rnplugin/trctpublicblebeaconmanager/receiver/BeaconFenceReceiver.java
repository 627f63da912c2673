package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager.BeaconNotifyInstance;

/** Takes the tap on or the dismissal of a "left the fence" notification: the notice is cleared. */
public class BeaconFenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BeaconNotifyInstance.getInstance().closeFindNotify();
    }
}

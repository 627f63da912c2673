package com.belnovia.belnovia.business.smartscale;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the phone's Bluetooth being switched and tells the scale screen: status 1 when Bluetooth
 * is on, 0 when it goes off. The states in between (turning on or off) are not passed on.
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    public final OnStatusChange onStatusChange;

    public BluetoothStateBroadcastReceive(OnStatusChange onStatusChange) {
        this.onStatusChange = onStatusChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            onStatusChange.onStatusChanged(1);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            onStatusChange.onStatusChanged(0);
        }
    }

    public interface OnStatusChange {
        void onStatusChanged(int status);
    }
}

package com.calverex.smart.camera.utils.broadcast;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.L;

/**
 * Hears a wired or Bluetooth headset being plugged in or out while a camera screen is in front and
 * routes the camera's sound again: to the headset when there is one, else to the loudspeaker.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetPlugReceiver";
    private static final String ACTION_BLUETOOTH_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            L.i(TAG, "wired headset " + (intent.getIntExtra("state", 0) == 1 ? "in" : "out"));
        } else if (ACTION_BLUETOOTH_HEADSET.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state != BluetoothProfile.STATE_CONNECTED && state != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
            L.i(TAG, "bluetooth headset " + (state == BluetoothProfile.STATE_CONNECTED ? "in" : "out"));
        } else {
            return;
        }
        AudioUtils.choiceAudioModel(context);
    }
}

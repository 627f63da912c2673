package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

/**
 * Runs one scale's profile over its BleManager for a connection service: builds the manager
 * (createBleManager) on start, connects, tells the SDK's connection receiver once the link is
 * ready ("com.dravanex.ble.BROADCAST_CONNECTION_STATE", state 1, with the scale's address), and
 * hands a lost link to the service (serviceCallback), which ends the profile with onDestroy.
 */
public abstract class BleProfileServiceManager implements BleManagerCallbacks {

    /** The connection service: told when the link is gone, after the profile has had it. */
    public interface ServiceCallback {
        void onLinkClosed(BleProfileServiceManager manager);
    }

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;
    public String address;
    public ServiceCallback serviceCallback;
    public BleManager profileManager;

    public BleProfileServiceManager(Context context) {
        this.context = context;
    }

    public abstract BleManager createBleManager();

    @SuppressWarnings("unchecked")
    public void onStart() {
        profileManager = createBleManager();
        profileManager.setGattCallbacks(this);
    }

    public void connect(BluetoothDevice device) {
        address = device.getAddress();
        profileManager.connect(device);
    }

    @Override
    public void onDeviceReady() {
        connected = true;
        QNLogUtils.log("BleProfileServiceManager", "device ready " + address);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1)
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", address));
    }

    @Override
    public void onDisconnected() {
        connected = false;
        QNLogUtils.log("BleProfileServiceManager", "disconnected " + address);
        ServiceCallback callback = serviceCallback;
        if (callback != null) {
            handler.post(() -> callback.onLinkClosed(this));
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        BleManager manager = profileManager;
        profileManager = null;
        if (manager != null) {
            manager.close();
        }
    }
}

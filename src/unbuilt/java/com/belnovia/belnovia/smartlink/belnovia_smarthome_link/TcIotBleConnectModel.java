/*
 * Holds the state that one BLE provisioning run shares across its callbacks: the current step, the
 * GATT handle from connecting, and the device name later reported as mac.
 */
package com.belnovia.belnovia.smartlink.belnovia_smarthome_link;

import android.bluetooth.BluetoothGatt;

import com.tencent.iot.explorer.link.core.link.listener.BleDeviceConnectionListener;

public class TcIotBleConnectModel {
    public String devName = "";
    public BluetoothGatt gatt;

    // Steps of the BLE Wi-Fi provisioning sequence, in order.
    public enum TcIotConnectStep {
        ready,
        connect,
        setMtu,
        setWifiMode,
        setWifi,
        connectWifi,
        setToken,
        complete,
        /**
         * none is the idle value. The plugin resets step to it for each bleConnect, and discovery
         * only starts a run from it.
         */
        none
    }

    public TcIotConnectStep step = TcIotConnectStep.none;

    public BleDeviceConnectionListener connectionListener;
}

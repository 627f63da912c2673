package com.calverex.smart.android.ble.api;

/**
 * The classic-Bluetooth side of a BLE device as the cloud knows it: its Bluetooth MAC and whether
 * the phone is already paired (bonded) with it.
 */
public class BluetoothBondStateBean {
    public String mac;
    public boolean pair;
    /** The name the device shows to the phone's Bluetooth settings. */
    public String bluetoothName;
}

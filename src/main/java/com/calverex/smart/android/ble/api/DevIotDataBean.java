package com.calverex.smart.android.ble.api;

/**
 * One piece of transparent IoT data sent to or received from a BLE device over its IoT channel:
 * the action type, the raw bytes, the sub-command and the largest packet the data is cut into.
 */
public class DevIotDataBean {
    public int type;
    public byte[] data = new byte[0];
    public int subCmd;
    public int packetMaxSize;
}

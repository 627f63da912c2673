package com.calverex.smart.android.ble.api;

import java.util.Arrays;

/** Raw data a Bluetooth device sent the phone over its transparent channel. */
public class DeviceDataBean {
    private byte[] data = new byte[0];

    public DeviceDataBean() {
    }

    public DeviceDataBean(byte[] data) {
        setData(data);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    @Override
    public String toString() {
        return "DeviceDataBean{data=" + Arrays.toString(data) + '}';
    }
}

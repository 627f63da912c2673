package com.calverex.smart.android.camera.sdk.callback;

/** Hears one camera's changes: data points, info, network, removal and online state. */
public interface OnDeviceChangedListener {
    /** A data point of the camera changed: its code. */
    void onDeviceDpUpdate(String dpCode);

    void onDeviceInfoUpdate();

    void onDeviceNetworkStatusChanged(boolean status);

    void onDeviceRemoved();

    void onDeviceStatusChanged(boolean online);
}

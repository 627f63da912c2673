package com.calverex.smart.interior.hardware;

/** Hears a device's answers that carry no data points (by frame type), over the LAN or the cloud. */
public interface IDevResponseWithoutDpDataListener {
    void onResponse(String devId, int type, boolean isLocal, byte[] data);
}

package com.calverex.smart.interior.hardware;

/**
 * Hears a device's answer that carries no data points: the device id, the kind of answer, whether
 * it came over the local network, and the raw payload.
 */
public interface IDevResponseWithoutDpDataListener {
    void onResponse(String devId, int type, boolean isLocal, byte[] data);
}

package com.calverex.smart.interior.hardware;

/**
 * Hears the frames a device answers on the local network that carry no data points (replies to
 * commands such as a restart): the device, the frame type, whether it came over the local network,
 * and the frame's payload.
 */
public interface IDevResponseWithoutDpDataListener {
    void onResponse(String devId, int type, boolean isLocal, byte[] data);
}

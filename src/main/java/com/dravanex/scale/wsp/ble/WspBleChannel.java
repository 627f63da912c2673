package com.dravanex.scale.wsp.ble;

import com.dravanex.scale.model.WspCmd;

/**
 * Where WspCommandSender hands its commands: the scale's GATT link (WspBleManager).
 */
public interface WspBleChannel {
    void send(WspCmd cmd);
}

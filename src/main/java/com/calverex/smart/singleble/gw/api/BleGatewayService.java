package com.calverex.smart.singleble.gw.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.Map;

/**
 * The single-Bluetooth gateway service as other modules look it up (by this class's name): tasks
 * a gateway runs for the Bluetooth devices under it.
 */
public abstract class BleGatewayService extends MicroService {
    /** Asks the gateway to drop its connection to the nodes listed under "key_nodeId_list". */
    public abstract void sendGatewayDisconnectTask(String gatewayId, Map<String, Object> params, IResultCallback callback);
}

/*
 * Bundles the device type, node id and Wi‑Fi and Thread scan results, all set through the single
 * constructor. The fields remain public, so they can be reassigned afterwards.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

public class EstablishResult implements Serializable {

    public MatterDeviceTypeEnum typeEnum;
    public long nodeId;
    public List<WiFiScanResult> wiFiScanResultList;
    public ThreadNetworkScanResult threadNetworkScanResult;

    public EstablishResult(MatterDeviceTypeEnum typeEnum, long nodeId,
                           List<WiFiScanResult> wiFiScanResultList,
                           ThreadNetworkScanResult threadNetworkScanResult) {
        this.typeEnum = typeEnum;
        this.nodeId = nodeId;
        this.wiFiScanResultList = wiFiScanResultList;
        this.threadNetworkScanResult = threadNetworkScanResult;
    }

    /**
     * Prints only typeEnum and nodeId, leaving both scan results out of the string.
     */
    @Override
    public String toString() {
        return "EstablishResult{" +
                "typeEnum=" + typeEnum +
                ", nodeId=" + nodeId +
                '}';
    }
}

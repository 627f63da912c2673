/*
 * A public-field record of a device found for connection: how it was discovered (BLE or mDNS), its
 * IP address and port, its identifiers, scanned Wi‑Fi networks, node id, device type and flags.
 * Callers read and write the fields directly, and there are no accessors or checks.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;
import java.util.List;

public class ConnectResult implements Serializable {

    public DiscoveryType discoveryType;
    public String ipAddress;
    public int port;
    public String uuid;
    public String thingProductId;
    public List<WiFiScanResult> wiFiScanResultList;
    public long nodeId;
    public MatterDeviceTypeEnum typeEnum;
    public String gwId;
    // 是否包含 TCAS 簇
    public boolean containTCAS;
    public boolean isThingMatter;
    public boolean thingActive;

    @Override
    public String toString() {
        // Prints only the size of wiFiScanResultList, or "null" when the list is absent. It leaves
        // out containTCAS, isThingMatter and thingActive.
        return "ConnectResult{" +
                "discoveryType=" + discoveryType +
                ", ipAddress='" + ipAddress + '\'' +
                ", port=" + port +
                ", uuid='" + uuid + '\'' +
                ", thingProductId='" + thingProductId + '\'' +
                ", wiFiScanResultList.size='" + (wiFiScanResultList == null ? "null" : wiFiScanResultList.size()) + '\'' +
                ", nodeId=" + nodeId +
                ", typeEnum=" + typeEnum +
                ", gwId='" + gwId + '\'' +
                '}';
    }

    /**
     * This enum is separate from DiscoveryResult.DiscoveryType although the constants match, so a
     * value of one cannot be assigned to the other without mapping by name.
     */
    public enum DiscoveryType {
        /**
         * 蓝牙
         */
        BLE,
        /**
         * IP
         */
        MDNS
    }
}

/*
 * A public-field result of discovering a device. It holds a BLE result and an mDNS result beside
 * the shared node id, product id, device type and flags. Nothing in the class ties discoveryType
 * to which of bleResult and mdnsResult is set.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;

public class DiscoveryResult implements Serializable {

    public DiscoveryType discoveryType;

    public long nodeId;

    public String thingProductId;

    public boolean containTCAS;

    public boolean isBLEGateway;

    public BleDiscoveryResult bleResult;

    public MatterDiscoveryInfo mdnsResult;

    public MatterDeviceTypeEnum deviceType;

    public boolean isThingMatter;

    public boolean thingActive;

    /**
     * Explicitly starts at 0, and toString does not print it.
     */
    public int msv = 0;

    @Override
    public String toString() {
        return "DiscoveryResult{" +
                "discoveryType=" + discoveryType +
                ", nodeId=" + nodeId +
                ", bleResult=" + bleResult +
                ", mdnsResult=" + mdnsResult +
                ", thingProductId=" + thingProductId +
                '}';
    }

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

    /**
     * ble 配网返回
     */
    public static class BleDiscoveryResult extends BaseDiscoveryInfo {

        public int connectionId;
        public int discriminator;

        /**
         * Only connectionId is set here; discriminator stays 0 until it is assigned directly.
         */
        public BleDiscoveryResult(int connectionId) {
            this.connectionId = connectionId;
        }
    }
}

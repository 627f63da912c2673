package com.calverex.smart.android.ble.api;

import java.io.Serializable;

/**
 * A device heard in a Bluetooth scan: who advertises (provider), how it is paired (config type),
 * its ids, its product and the flag bits of its advertisement, and the raw advertised data.
 */
public class ScanDeviceBean implements Serializable {
    private String id;
    private String name;
    private String providerName;
    private String configType;
    private String productId;
    private String uuid;
    private String mac;
    private String address;
    private int deviceType;
    private int flag;
    private int rssi;
    private boolean isbind;
    private String data;
    private int capability;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProviderName() { return providerName; }
    public void setProviderName(String providerName) { this.providerName = providerName; }
    public String getConfigType() { return configType; }
    public void setConfigType(String configType) { this.configType = configType; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    /** Advertisement flag bits: bit 2 shared device, bit 3 multi-mode, bit 4 Ethernet. */
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public boolean isIsbind() { return isbind; }
    public void setIsbind(boolean isbind) { this.isbind = isbind; }
    /** The advertised data as JSON (mesh devices carry their search bean here). */
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }

    /** Ability bits the device advertises (e.g. 256: it can list Wi-Fi networks before pairing). */
    public int getCapability() { return capability; }
    public void setCapability(int capability) { this.capability = capability; }

    public boolean capabilityEnable(int ability) {
        return (capability & ability) != 0;
    }

    @Override
    public String toString() {
        return "ScanDeviceBean{name=" + name + ", providerName=" + providerName + ", configType=" + configType
                + ", productId=" + productId + ", uuid=" + uuid + ", mac=" + mac + ", flag=" + flag + "}";
    }
}

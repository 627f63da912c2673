package com.calverex.smart.home.sdk.bean;

/** Business properties of a device beside its product: Bluetooth capability bits, beacon kind. */
public class DeviceBizPropBean implements java.io.Serializable {
    private String devId;
    /** Capability bits as a decimal number text; bit n set means capability n. */
    private String bluetoothCapability;
    private String beaconCategory;
    private boolean zigbeeInstallCode;
    private long cloudConnectLastUpdateTime;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getBluetoothCapability() { return bluetoothCapability; }
    public void setBluetoothCapability(String bluetoothCapability) { this.bluetoothCapability = bluetoothCapability; }
    public String getBeaconCategory() { return beaconCategory; }
    public void setBeaconCategory(String beaconCategory) { this.beaconCategory = beaconCategory; }
    public boolean isZigbeeInstallCode() { return zigbeeInstallCode; }
    public void setZigbeeInstallCode(boolean zigbeeInstallCode) { this.zigbeeInstallCode = zigbeeInstallCode; }
    public long getCloudConnectLastUpdateTime() { return cloudConnectLastUpdateTime; }
    public void setCloudConnectLastUpdateTime(long time) { this.cloudConnectLastUpdateTime = time; }
}

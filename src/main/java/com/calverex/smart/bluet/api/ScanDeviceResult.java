package com.calverex.smart.bluet.api;

/** One beacon heard in a scan: which device (its uuid) and how strong (RSSI, dBm). */
public class ScanDeviceResult {
    private String uuid;
    private int rssi;

    public ScanDeviceResult() {
    }

    public ScanDeviceResult(String uuid, int rssi) {
        this.uuid = uuid;
        this.rssi = rssi;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
}

package com.calverex.smart.android.ble.api;

/** A Wi-Fi network a device heard: its name, signal strength and security. */
public class WiFiInfo {
    private String ssid;
    private int rssi;
    private int sec;

    public WiFiInfo() {
    }

    public WiFiInfo(String ssid, int rssi, int sec) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.sec = sec;
    }

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public int getSec() { return sec; }
    public void setSec(int sec) { this.sec = sec; }
}

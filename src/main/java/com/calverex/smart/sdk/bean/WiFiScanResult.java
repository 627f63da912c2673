package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/** A Wi-Fi network a device found while scanning: security type, SSID and shown name, channel, band and signal (dBm). */
public class WiFiScanResult implements Serializable {
    public int sec;
    public String ssid;
    public String name;
    public int channel;
    public int band;
    public int rssi;

    public WiFiScanResult() {
    }

    public WiFiScanResult(int sec, String ssid, String name, int channel, int band, int rssi) {
        this.sec = sec;
        this.ssid = ssid;
        this.name = name;
        this.channel = channel;
        this.band = band;
        this.rssi = rssi;
    }

    /** The security the network uses, the same value as sec: 0 for an open network. */
    public Integer getSecurity() {
        return sec;
    }

    public int getSec() {
        return sec;
    }

    public String getSsid() {
        return ssid;
    }

    public String getName() {
        return name;
    }

    public int getChannel() {
        return channel;
    }

    public int getBand() {
        return band;
    }

    public int getRssi() {
        return rssi;
    }
}

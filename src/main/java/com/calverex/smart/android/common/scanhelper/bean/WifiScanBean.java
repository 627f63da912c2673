package com.calverex.smart.android.common.scanhelper.bean;

/**
 * One network of a Wi-Fi scan: its name, signal (dBm and a 0-4 level), band type (1 for 2.4 GHz,
 * 2 for 5 GHz) and whether joining it needs a password.
 */
public class WifiScanBean {
    public static final int TYPE_24G = 1;
    public static final int TYPE_5G = 2;

    private String ssid;
    private int rssi;
    private int signalStrengthLevel;
    private int wifiType;
    private boolean needPwd;
    private int frequency;
    private int wifiFrequencyType;

    public WifiScanBean() {
    }

    public WifiScanBean(String ssid, int rssi, int signalStrengthLevel, int frequency, boolean needPwd) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.signalStrengthLevel = signalStrengthLevel;
        this.frequency = frequency;
        this.wifiType = typeOfFrequency(frequency);
        this.needPwd = needPwd;
    }

    /** 2 for the 5 GHz band (4900 MHz and up), 1 otherwise. */
    public static int typeOfFrequency(int frequencyMhz) {
        return frequencyMhz >= 4900 ? TYPE_5G : TYPE_24G;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    public void setSignalStrengthLevel(int signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    /** The band type: 1 for 2.4 GHz, 2 for 5 GHz. */
    public int isWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public boolean isNeedPwd() {
        return needPwd;
    }

    public void setNeedPwd(boolean needPwd) {
        this.needPwd = needPwd;
    }

    public int getFrequency() {
        return frequency;
    }

    /** The bands this network name was heard on: 1 for 2.4 GHz only, 2 for 5 GHz only, 3 for both. */
    public int getWifiFrequencyType() {
        return wifiFrequencyType;
    }

    public void setWifiFrequencyType(int wifiFrequencyType) {
        this.wifiFrequencyType = wifiFrequencyType;
    }

    @Override
    public String toString() {
        return "WifiScanBean{ssid='" + ssid + "', rssi=" + rssi + ", level=" + signalStrengthLevel
                + ", type=" + wifiType + ", needPwd=" + needPwd + '}';
    }
}

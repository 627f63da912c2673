package com.calverex.smart.sdk.api.wifibackup.api.bean;

/** A Wi-Fi a device may join: its name, password and, for the network it is on, its signal (dBm). */
public class BackupWifiBean {
    private String ssid;
    private String passwd;
    private int signal;

    public BackupWifiBean() {
    }

    public BackupWifiBean(String ssid, String passwd) {
        this.ssid = ssid;
        this.passwd = passwd;
    }

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPasswd() { return passwd; }
    public void setPasswd(String passwd) { this.passwd = passwd; }
    public int getSignal() { return signal; }
    public void setSignal(int signal) { this.signal = signal; }
}

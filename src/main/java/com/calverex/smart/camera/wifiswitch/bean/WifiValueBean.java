package com.calverex.smart.camera.wifiswitch.bean;

/** A Wi-Fi network as a camera reports it: its name, signal (0-100) and link type (0 Wi-Fi, 1 wired). */
public class WifiValueBean {
    private String ssid;
    private int signal;
    private int network;

    public String getSsid() { return ssid; }

    public void setSsid(String ssid) { this.ssid = ssid; }

    public int getSignal() { return signal; }

    public void setSignal(int signal) { this.signal = signal; }

    public int getNetwork() { return network; }

    public void setNetwork(int network) { this.network = network; }
}

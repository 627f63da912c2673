package com.dravanex.scale.model;

/**
 * Wi-Fi settings handed to a WSP scale during network setup: the network, where the scale sends
 * its measurements and looks for firmware, and the 16-character key its uploads are encrypted with.
 */
public class WSPWiFIInfo implements java.io.Serializable {
    public String ssid;
    public String password;
    public String serverUrl;
    public String fotaUrl;
    public String encryptKey;

    @Override
    public String toString() {
        return "WSPWiFIInfo{ssid='" + ssid + "', serverUrl='" + serverUrl + "', fotaUrl='" + fotaUrl + "'}";
    }
}

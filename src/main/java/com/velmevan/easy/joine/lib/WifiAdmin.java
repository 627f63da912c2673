/*
 * Holds the system WifiManager and the WifiInfo read once in the constructor; WIFICIPHER names
 * three security types: none, WEP and WPA.
 */
package com.velmevan.easy.joine.lib;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiAdmin {
    public WifiManager wifiManager;

    public WifiInfo wifiInfo;

    public enum WIFICIPHER {
        NOPASS,
        WEP,
        WPA
    }


    // 构造器
    public WifiAdmin(Context context) {
        // 取得WifiManager对象
        this.wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // 取得WifiInfo对象
        this.wifiInfo = this.wifiManager.getConnectionInfo();
    }
}

/*
 * Static helpers that answer network questions for a Context: whether an active network is
 * connected, the Wi-Fi signal strength and SSID, and whether a host answers a ping. Each call
 * queries the system services afresh. The only state is a static status value that
 * setNetworkStatus writes.
 */
package com.tencent.ai.tvs.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;

public class NetworkUtils {
    private static int networkStatus = -1;

    /**
     * Any exception from the lookup is printed and turned into null, so callers only need a null
     * check.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            networkInfo = null;
            e.printStackTrace();
        }
        return networkInfo;
    }

    /**
     * -127 is returned both without a context and without connection info, so these cases look the
     * same to the caller.
     */
    public static int getRssi(Context context) {
        if (context != null) {
            WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            return wifiInfo == null ? -127 : wifiInfo.getRssi();
        }
        return -127;
    }

    /**
     * The platform wraps the SSID in double quotes, and both quotes are stripped here, so "Home"
     * in quotes becomes Home.
     */
    public static String getSSID(Context context) {
        String ssid = null;
        WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        if (ssid != null) {
            try {
                // The trailing quote is removed first. A lone quote character becomes empty, the
                // next charAt(0) then throws, and the catch returns the empty string. An empty
                // SSID throws at this charAt and comes back unchanged.
                if (ssid.charAt(ssid.length() - 1) == '\"') {
                    ssid = ssid.substring(0, ssid.length() - 1);
                }
                if (ssid.charAt(0) == '\"') {
                    ssid = ssid.substring(1);
                }
                // Any SSID containing this placeholder text is reported as the empty string.
                if (ssid.contains("unknown ssid")) {
                    ssid = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ssid;
    }

    /**
     * A null context counts as unavailable. Otherwise the active network must be connected, not
     * merely present.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        boolean available = false;
        if (context != null) {
            networkInfo = getActiveNetworkInfo(context);
        } else {
            networkInfo = null;
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            available = true;
        }
        return available;
    }

    /**
     * Blocks the calling thread until one ping exits. Exit status 0 means a reply arrived and
     * gives true. A launch failure or an interruption gives false.
     */
    public static boolean isNetworkOnline() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 1 www.qq.com");
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing all three pipes and destroying the process runs on every path, including
            // after an exception.
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                process.destroy();
            }
        }
    }

    public static void setNetworkStatus(int i) {
        networkStatus = i;
    }
}

package com.calverex.netdiagnosis.panel.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** Reachability of the cloud's host for the device network check. */
public class NetUtils {
    private static final int TIMEOUT_MS = 2000;
    /** pingThing's answers besides a time: the host can't be reached, or the probe broke off. */
    private static final int BLOCK = 0;
    private static final int UNSTABLE = -1;

    /** The host of a URL ("https://a.example/api" gives "a.example"); a bare host stays as it is. */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? url : host;
    }

    /** Whether the host answers a reachability probe within two seconds. */
    public static boolean pingIpAddress(String host) {
        try {
            return !TextUtils.isEmpty(host) && InetAddress.getByName(host).isReachable(TIMEOUT_MS);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One probe of the host: the milliseconds its answer took (at least 1), 0 when it can't be
     * reached, -1 when the probe broke off.
     */
    public static int pingThing(String host) {
        if (TextUtils.isEmpty(host)) {
            return BLOCK;
        }
        long start = System.nanoTime();
        try {
            if (!InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                return BLOCK;
            }
        } catch (UnknownHostException e) {
            return BLOCK;
        } catch (IOException e) {
            return UNSTABLE;
        }
        return (int) Math.max(1, (System.nanoTime() - start) / 1000000L);
    }
}

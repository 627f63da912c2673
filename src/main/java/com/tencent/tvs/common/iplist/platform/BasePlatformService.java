/*
 * Shared Android implementation of part of PlatformService, leaving the rest of the interface to
 * subclasses. It keeps the context it was given, reports connectivity through ConnectivityManager
 * and resolves names with the system resolver.
 */
package com.tencent.tvs.common.iplist.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tvs.common.iplist.util.IpListLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides common platform implementation.
 */
public abstract class BasePlatformService implements PlatformService {
    private final ConnectivityManager connectivityManager;
    private final Context appContext;

    public BasePlatformService(Context context) {
        appContext = context;
        connectivityManager = (ConnectivityManager)context.
            getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Context context() {
        return appContext;
    }

    @Override
    public boolean isNetworkDisconnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts as disconnected both when there is no active network and when the active network
        // is not connected.
        boolean result = !(networkInfo != null && networkInfo.isConnected());
        IpListLogger.debug("BasePlatformService",
            "isNetworkDisconnected: Network disconnected = " + result);
        return result;
    }

    /**
     * Use system DNS to resolve IP.
     * @param domain Target domain.
     * @return Resolved IP, or null if the host is unknown.
     */
    @Override
    public String resolveViaSystemDns(String domain) {
        try {
            // Only UnknownHostException is mapped to null; any other exception propagates to the
            // caller.
            return InetAddress.getByName(domain).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}

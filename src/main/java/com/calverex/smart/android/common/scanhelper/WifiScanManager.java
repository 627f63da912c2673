package com.calverex.smart.android.common.scanhelper;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the networks of the last Wi-Fi scan. Before any scan result has come in, the platform's
 * own last scan is read.
 */
public class WifiScanManager {
    private static final String TAG = "WifiScanManager";
    private static final WifiScanManager INSTANCE = new WifiScanManager();

    private volatile List<ScanResult> mScanCache = Collections.emptyList();

    public static WifiScanManager getInstance() {
        return INSTANCE;
    }

    /** A scan finished: its networks become the ones known. */
    public static void onScanResult(WifiScanManager manager, List<ScanResult> results) {
        manager.mScanCache = results == null ? Collections.<ScanResult>emptyList() : new ArrayList<>(results);
    }

    /** The networks of the last scan (never null). */
    public List<ScanResult> getScanCache() {
        if (mScanCache.isEmpty()) {
            Context context = MicroContext.getApplication();
            WifiManager wifiManager = context == null ? null
                    : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    List<ScanResult> results = wifiManager.getScanResults();
                    if (results != null) {
                        mScanCache = new ArrayList<>(results);
                    }
                } catch (SecurityException e) {
                    L.w(TAG, "no permission to read scan results: " + e.getMessage());
                }
            }
        }
        return mScanCache;
    }
}

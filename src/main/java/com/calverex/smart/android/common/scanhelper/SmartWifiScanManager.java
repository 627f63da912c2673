package com.calverex.smart.android.common.scanhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans for Wi-Fi networks with the platform's Wi-Fi manager and hands each scan's networks (one
 * entry per name, the strongest) to the registered listeners.
 */
public final class SmartWifiScanManager {
    public static final SmartWifiScanManager INSTANCE = new SmartWifiScanManager();
    private static final int SIGNAL_LEVELS = 5;

    private final List<IThingDataCallback<List<WifiScanBean>>> listeners = new CopyOnWriteArrayList<>();
    private Context appContext;
    private boolean receiverRegistered;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                INSTANCE.dispatch(INSTANCE.readScanResults(context));
            }
        }
    };

    private SmartWifiScanManager() {
    }

    public static void addWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        if (listener != null && !INSTANCE.listeners.contains(listener)) {
            INSTANCE.listeners.add(listener);
        }
    }

    public static void removeWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        INSTANCE.listeners.remove(listener);
    }

    /** Starts a scan; the listeners get its result, or an error when the scan can't start. */
    public static void startScan(Context context) {
        INSTANCE.scan(context);
    }

    public static void stopScan() {
        INSTANCE.unregister();
    }

    /** Whether the network named ssid, as last scanned, is of the band type (2 = 5 GHz). */
    public boolean determineWifiType(Context context, String ssid, int type) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        for (WifiScanBean bean : readScanResults(context)) {
            if (ssid.equals(bean.getSsid())) {
                return bean.isWifiType() == type;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private void scan(Context context) {
        WifiManager manager = wifiManager(context);
        if (manager == null || !manager.isWifiEnabled()) {
            dispatchError("WIFI_DISABLED", "Wi-Fi is off");
            return;
        }
        if (!receiverRegistered || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            appContext.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            receiverRegistered = true;
        }
        if (!manager.startScan()) {
            // The platform throttles scans; the last results are still worth showing.
            dispatch(readScanResults(context));
        }
    }

    private void unregister() {
        if (receiverRegistered && appContext != null) {
            appContext.unregisterReceiver(scanReceiver);
        }
        receiverRegistered = false;
    }

    List<WifiScanBean> readScanResults(Context context) {
        List<WifiScanBean> result = new ArrayList<>();
        WifiManager manager = wifiManager(context);
        if (manager == null) {
            return result;
        }
        List<ScanResult> scanResults;
        try {
            scanResults = manager.getScanResults();
        } catch (SecurityException e) {
            return result;
        }
        if (scanResults == null) {
            return result;
        }
        // The scan's networks become the ones known to joins (WifiConnectHelper reads them from WifiScanManager).
        WifiScanManager.onScanResult(WifiScanManager.getInstance(), scanResults);
        Map<String, ScanResult> strongest = new LinkedHashMap<>();
        Map<String, Integer> bands = new LinkedHashMap<>();
        for (ScanResult scan : scanResults) {
            if (TextUtils.isEmpty(scan.SSID)) {
                continue;
            }
            Integer seen = bands.get(scan.SSID);
            bands.put(scan.SSID, (seen == null ? 0 : seen) | WifiScanBean.typeOfFrequency(scan.frequency));
            ScanResult known = strongest.get(scan.SSID);
            if (known == null || scan.level > known.level) {
                strongest.put(scan.SSID, scan);
            }
        }
        for (ScanResult scan : strongest.values()) {
            String caps = scan.capabilities == null ? "" : scan.capabilities;
            boolean needPwd = caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP") || caps.contains("SAE");
            WifiScanBean bean = new WifiScanBean(scan.SSID, scan.level,
                    WifiManager.calculateSignalLevel(scan.level, SIGNAL_LEVELS), scan.frequency, needPwd);
            bean.setWifiFrequencyType(bands.get(scan.SSID));
            result.add(bean);
        }
        return result;
    }

    public void dispatch(List<WifiScanBean> list) {
        for (IThingDataCallback<List<WifiScanBean>> listener : listeners) {
            listener.onSuccess(list);
        }
    }

    private void dispatchError(String code, String message) {
        for (IThingDataCallback<List<WifiScanBean>> listener : listeners) {
            listener.onError(code, message);
        }
    }

    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}

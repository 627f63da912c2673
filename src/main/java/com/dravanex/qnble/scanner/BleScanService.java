package com.dravanex.qnble.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;

/**
 * Runs the scale SDK's BLE scan. Work items "action_start_scan" and "action_stop_scan" (with the
 * caller's "extra_scan_id") start and stop it; the service answers with local broadcasts of the
 * same actions, "action_device_appear" (extra "extra_device_appear": a {@link ScanResult}) for every
 * advertisement, and "action_scan_fail" (extra "extra_scan_fail_type") when no scan can run.
 */
public class BleScanService extends JobIntentService {
    public static final String ACTION_START_SCAN = "action_start_scan";
    public static final String ACTION_STOP_SCAN = "action_stop_scan";
    public static final String ACTION_DEVICE_APPEAR = "action_device_appear";
    public static final String ACTION_SCAN_FAIL = "action_scan_fail";
    public static final String EXTRA_SCAN_ID = "extra_scan_id";
    public static final String EXTRA_DEVICE_APPEAR = "extra_device_appear";
    public static final String EXTRA_SCAN_FAIL_TYPE = "extra_scan_fail_type";
    /** Fail type when the phone has no BLE scanner or Bluetooth is off. */
    public static final int FAIL_BLUETOOTH_UNAVAILABLE = 1;
    /** Fail type when a scan is already running. */
    public static final int FAIL_ALREADY_STARTED = 6;
    private static final int JOB_ID = 10000;

    /** The running scan outlives each work item, so it is kept here. */
    private static ScanCallback activeCallback;
    private static String activeScanId;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void startScan(Context context, String scanId) {
        Intent intent = new Intent(ACTION_START_SCAN);
        intent.putExtra(EXTRA_SCAN_ID, scanId);
        enqueueWork(context, BleScanService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String scanId = intent.getStringExtra(EXTRA_SCAN_ID);
        if (ACTION_START_SCAN.equals(intent.getAction())) {
            start(getApplicationContext(), scanId);
        } else if (ACTION_STOP_SCAN.equals(intent.getAction())) {
            stop(getApplicationContext(), scanId);
        }
    }

    @SuppressLint("MissingPermission")
    private static synchronized void start(Context context, String scanId) {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        if (activeCallback != null) {
            broadcasts.sendBroadcast(new Intent(ACTION_SCAN_FAIL).putExtra(EXTRA_SCAN_FAIL_TYPE, FAIL_ALREADY_STARTED));
            return;
        }
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            QNLogUtils.c("BleScanService", "no BLE scanner, scan not started");
            broadcasts.sendBroadcast(new Intent(ACTION_SCAN_FAIL).putExtra(EXTRA_SCAN_FAIL_TYPE, FAIL_BLUETOOTH_UNAVAILABLE));
            return;
        }
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                android.bluetooth.le.ScanRecord record = result.getScanRecord();
                ScanRecord parsed = ScanRecord.b(record == null ? null : record.getBytes());
                if (parsed == null) {
                    return;
                }
                ScanResult found = new ScanResult(result.getDevice(), parsed, result.getRssi());
                broadcasts.sendBroadcast(new Intent(ACTION_DEVICE_APPEAR).putExtra(EXTRA_DEVICE_APPEAR, found));
            }

            @Override
            public void onScanFailed(int errorCode) {
                synchronized (BleScanService.class) {
                    activeCallback = null;
                    activeScanId = null;
                }
                broadcasts.sendBroadcast(new Intent(ACTION_SCAN_FAIL).putExtra(EXTRA_SCAN_FAIL_TYPE, errorCode));
            }
        };
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, callback);
        activeCallback = callback;
        activeScanId = scanId;
        broadcasts.sendBroadcast(new Intent(ACTION_START_SCAN).putExtra(EXTRA_SCAN_ID, scanId));
        long limit = ScanConfigManager.getInstance().config.scanMillis;
        if (limit > 0) {
            MAIN.postDelayed(() -> {
                synchronized (BleScanService.class) {
                    if (activeCallback == callback) {
                        stop(context, scanId);
                    }
                }
            }, limit);
        }
    }

    @SuppressLint("MissingPermission")
    private static synchronized void stop(Context context, String scanId) {
        if (activeCallback == null || (scanId != null && !scanId.equals(activeScanId))) {
            return;
        }
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && adapter.isEnabled()) {
            scanner.stopScan(activeCallback);
        }
        activeCallback = null;
        activeScanId = null;
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_STOP_SCAN).putExtra(EXTRA_SCAN_ID, scanId));
    }
}

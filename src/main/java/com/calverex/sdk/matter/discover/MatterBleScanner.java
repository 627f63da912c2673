/*
 * Runs one shared Bluetooth LE scan for advertisements carrying service data under a fixed UUID,
 * and hands each result or failure to a single listener. startScan checks permission, asks the
 * adapter to turn on, lazily builds one ScanCallback and starts a low-latency filtered scan.
 * stopScan stops the scan using that same callback object. On an already-started error the
 * callback stops and restarts once, and retryFlag, which stopScan re-arms, limits it to that one
 * retry.
 */
package com.calverex.sdk.matter.discover;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.matterlib.PermissionUtils2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public enum MatterBleScanner {
    INSTANCE;
    private static final String TAG = "MatterBleScanner";
    private static final String CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB";
    private final Object mLock = new Object();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created once and never replaced, because the platform stops a scan only when it is given the
     * same callback instance the scan was started with.
     */
    private volatile ScanCallback mInnerScanCallback;
    private volatile boolean retryFlag = true;
    /**
     * May be null, and then results and failures are dropped silently; it is read at each
     * callback, so a replacement takes effect from the next event.
     */
    private ScanResultListener2 scanCallback;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createNewInnerScanCallback() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the callback exists, and the locked re-check stops two threads from each creating one.
        if (mInnerScanCallback == null) {
            synchronized (mLock) {
                if (mInnerScanCallback == null) {
                    mInnerScanCallback = new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            super.onScanResult(callbackType, result);
                            if (scanCallback != null) {
                                // Before API 26, ScanResult has no isConnectable(), so every
                                // result is reported as connectable.
                                boolean isConnectable = true;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    isConnectable = result.isConnectable();
                                }
                                scanCallback.onResult(isConnectable, result.getScanRecord(), result.getDevice());
                            }
                        }

                        @Override
                        public void onScanFailed(int errorCode) {
                            super.onScanFailed(errorCode);
                            L.e(TAG, "onScanFailed, errorCode = " + errorCode + ", retryFlag = " + retryFlag);
                            // Retry once when the scan is reported as already started
                            if (errorCode == SCAN_FAILED_ALREADY_STARTED && retryFlag) {
                                // stopScan sets retryFlag back to true, so the flag must be
                                // cleared after it; in the reverse order a repeated
                                // already-started error would retry without end.
                                stopScan();
                                retryFlag = false;
                                startScan();
                            } else {
                                if (scanCallback != null) {
                                    scanCallback.onFailure(errorCode);
                                }
                                stopScan();
                            }
                        }
                    };
                }
            }
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            // Cached after the first lookup; getDefaultAdapter returns null on a device without
            // Bluetooth, and isEnabled in startScan then throws into the catch, which reports an
            // internal error.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    public void startScan() {
        try {
            // Without the scan permission the call only logs and returns, so the listener gets
            // neither a result nor a failure.
            if (PermissionUtils2.missingBluetoothPermissions(ThingBaseSdk.getApplication(), android.Manifest.permission.BLUETOOTH_SCAN)) {
                L.e(TAG, "stopActivator no connect permission");
                return;
            }
            if (!getBluetoothAdapter().isEnabled()) {
                L.i(TAG, "BluetoothAdapter isEnabled = " + mBluetoothAdapter.isEnabled());
                // enable() only requests that the adapter turn on. Any exception from the scanner
                // call below is caught, logged and reported to the listener.
                mBluetoothAdapter.enable();
            }
            L.i(TAG, "start scanning");
            createNewInnerScanCallback();
            List<ScanFilter> scanFilters = new ArrayList<>();
            // With null data the filter matches on the UUID alone, so any service-data payload
            // under CHIP_UUID passes.
            ScanFilter mScanFilter = new ScanFilter.Builder().setServiceData(
                    ParcelUuid.fromString(CHIP_UUID),
                    null
            ).build();
            scanFilters.add(mScanFilter);
            ScanSettings mScanSetting = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            mBluetoothAdapter.getBluetoothLeScanner().startScan(scanFilters, mScanSetting, mInnerScanCallback);
        } catch (Exception e) {
            L.e(TAG, "startScan fail: ", e);
            // Any exception in the setup is reported as SCAN_FAILED_INTERNAL_ERROR, for example
            // when no LE scanner is available because the adapter is still turning on.
            if (scanCallback != null) {
                scanCallback.onFailure(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            }
        }

    }

    public void stopScan() {
        retryFlag = true;
        try {
            L.i(TAG, "stopBleScan");
            if (mInnerScanCallback != null && mBluetoothAdapter.getBluetoothLeScanner() != null) {
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mInnerScanCallback);
            }
        } catch (Exception e) {
            L.w(TAG, "stopBleScan ", e);
        }
    }

    public void setScanCallback(ScanResultListener2 scanCallback) {
        this.scanCallback = scanCallback;
    }

    public interface ScanResultListener2 {
        public void onResult(boolean isConnectable, ScanRecord scanRecord, BluetoothDevice device);

        public void onFailure(int errorCode);
    }

}

/*
 * Keeps one system-level Bluetooth LE scan whose filters come from the devices stored with
 * near-unlock info, with results delivered as broadcasts to BleUnLockIBeaconScanReceiver through a
 * PendingIntent. Every public method first calls initScanCallbackIntent, which lazily creates the
 * PendingIntent and scan settings. It then calls registerBeaconListener, which rebuilds the filter
 * list from LockGeoFenceUtil, stops the current scan and restarts it if any filters exist. The
 * stored info decides what is scanned: adding stores nothing here, and removing clears the
 * device's info before rescanning.
 */
package com.calverex.smart.nearunlock.beacon;

import android.app.PendingIntent;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.nearunlock.receiver.BleUnLockIBeaconScanReceiver;
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil;
import com.calverex.smart.nearunlock.util.ScanFilterUtil;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeaconCapacityManagement {
    private static final String TAG = "BeaconCapacityManagement";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BeaconCapacityManagement sInstance;

    /**
     * Both fields are created once and reused, so stopScan gets the same PendingIntent that
     * startScan registered.
     */
    private ScanSettings mScanSettings;
    private PendingIntent mScanCallbackIntent;

    public static BeaconCapacityManagement getInstance() {
        if (sInstance == null) {
            synchronized (BeaconCapacityManagement.class) {
                if (sInstance == null) {
                    sInstance = new BeaconCapacityManagement();
                }
            }
        }
        return sInstance;
    }

    private BeaconCapacityManagement() {
    }

    /**
     * 初始化扫描广播
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initScanCallbackIntent(Context context) {
        if (mScanCallbackIntent == null) {
            // From Android S an extra flag is combined with FLAG_UPDATE_CURRENT. Both branches use
            // request code 1 and the same receiver, so a repeat call updates one PendingIntent
            // instead of creating another. The tracking hooks get the same arguments before and
            // after getBroadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent intent = new Intent(context, BleUnLockIBeaconScanReceiver.class);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | 33554432);
                PendingIntent sIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | 33554432);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(sIntent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | 33554432);
                mScanCallbackIntent = sIntent;
            } else {
                Intent intent = new Intent(context, BleUnLockIBeaconScanReceiver.class);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent sIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(sIntent, context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mScanCallbackIntent = sIntent;
            }
        }

        if (mScanSettings == null) {
            // Low-latency scanning, aggressive matching, a callback for every match, and legacy
            // advertisements only.
            mScanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setLegacy(true)
                    .build();
        }
    }

    public interface OnAddScanFilterListener {
        void onScanReady();
    }

    /**
     * 停止当前扫描，通知监听方后按已保存的设备重新注册扫描
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void addScanFilterLogic(Context ctx,
                                   @NonNull DeviceBean deviceBean,
                                   OnAddScanFilterListener listener) {
        // Has to run before stopScan, otherwise the first call would stop a scan with a null
        // intent.
        initScanCallbackIntent(ctx);
        String devId = deviceBean.getDevId();
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        L.e(TAG, "addScanFilterLogic called with devId = " + devId + ", uuid = " + deviceBean.uuid + ", category = " + deviceBean.getProductBean().getCategory());

        // The scan is stopped before the listener runs, so onScanReady is called while nothing is
        // scanning. The deviceBean is not stored here; it is scanned only if LockGeoFenceUtil
        // already holds its entry.
        ThingHomeSdk.getBleOperator().stopScan(mScanCallbackIntent);

        if (listener != null) {
            listener.onScanReady();
        }
        // 重新注册蓝牙监听
        registerBeaconListener();
    }

    /**
     * 删除信道订阅
     *
     * @param ctx
     * @param devId 要删除的设备 id
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void removeScanFilterLogic(Context ctx, String devId) {
        initScanCallbackIntent(ctx);
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        L.i(TAG, "removeScanFilterLogic called with devId = " + devId);
        //删除该设备的近距离开锁信息
        LockGeoFenceUtil.clearDevNearUnlockInfo(devId);
        //重新注册
        registerBeaconListener();
    }


    /**
     * 重新扫描
     *
     * @param ctx
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void rescan(Context ctx) {
        initScanCallbackIntent(ctx);
        // 重新注册蓝牙监听
        registerBeaconListener();
    }

    /**
     * 使用 ScanFilter 集合注册
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void registerBeaconListener() {
        L.d(TAG, "registerBeaconListener called.");
        List<ScanFilter> scanFilterList = new ArrayList<>();
        // Map keys are devIds and each key yields one ScanFilter; the values are not read here.
        Map<String, String> nearUnlockInfo = LockGeoFenceUtil.getAllNearUnlockInfo();
        if (nearUnlockInfo != null && nearUnlockInfo.size() > 0) {
            Set<String> strings = nearUnlockInfo.keySet();
            for (String devId : strings) {
                ScanFilter scanFilter = ScanFilterUtil.getScanFilter(devId);
                scanFilterList.add(scanFilter);
            }
        }
        // The stop always happens, so empty info leaves scanning off: after the last device is
        // removed, the scan stops and the method returns without restarting.
        ThingHomeSdk.getBleOperator().stopScan(mScanCallbackIntent);
        if (scanFilterList.size() <= 0) {
            return;
        }
        ThingHomeSdk.getBleOperator().startScan(scanFilterList, mScanSettings, mScanCallbackIntent);
    }

}

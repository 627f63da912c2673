package com.calverex.smart.android.common.scanhelper;

import android.content.Context;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wi-Fi scans asked for by a page: each start hands the callback the next scan's networks (through
 * SmartWifiScanManager) or its error; stopScan drops the callbacks still waiting and ends the scan.
 */
public final class WifiScanHelper {

    private static final WifiScanHelper INSTANCE = new WifiScanHelper();

    private final List<IThingDataCallback<List<WifiScanBean>>> waiting = new CopyOnWriteArrayList<>();

    private WifiScanHelper() {
    }

    public static WifiScanHelper getInstance() {
        return INSTANCE;
    }

    /** Scans once for the caller of the given kind (the page's scan type); the callback gets the result. */
    public void startScanWithType(Context context, int type, IThingDataCallback<List<WifiScanBean>> callback) {
        startScanWithType(context, type, true, callback);
    }

    /**
     * Scans for the caller of the given kind; with once the callback gets only the first result,
     * otherwise every scan's until stopScan.
     */
    public void startScanWithType(Context context, int type, boolean once, IThingDataCallback<List<WifiScanBean>> callback) {
        IThingDataCallback<List<WifiScanBean>> listener = new IThingDataCallback<List<WifiScanBean>>() {
            @Override
            public void onSuccess(List<WifiScanBean> result) {
                if (once) remove(this);
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                remove(this);
                callback.onError(errorCode, errorMessage);
            }
        };
        waiting.add(listener);
        SmartWifiScanManager.addWifiScanListener(listener);
        SmartWifiScanManager.startScan(context);
    }

    public void stopScan() {
        for (IThingDataCallback<List<WifiScanBean>> listener : waiting) {
            remove(listener);
        }
        SmartWifiScanManager.stopScan();
    }

    private void remove(IThingDataCallback<List<WifiScanBean>> listener) {
        waiting.remove(listener);
        SmartWifiScanManager.removeWifiScanListener(listener);
    }
}

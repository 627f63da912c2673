package com.calverex.stencil.global.model;

import android.util.Log;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Stands in for the device SDK's panel UI downloader, which fetches a product's panel UI package
 * (React Native or H5) from the vendor's package servers into the phone's panel storage. No package
 * server can be reached here: every download is logged and ends without a package, so only the UIs
 * already on the phone open.
 */
public class ThingUIDownloadManager {

    private static final String TAG = "ThingUIDownloadManager";
    private static final ThingUIDownloadManager INSTANCE = new ThingUIDownloadManager();

    public static ThingUIDownloadManager getInstance() {
        return INSTANCE;
    }

    public void startDownloader(DeviceBean deviceBean, long timeStamp, int type, String uiId, String uiVersion) {
        fail(uiId, uiVersion);
    }

    public void startDownloader(int type, String uiId, String uiVersion, String appRnVersion, String uiType, String phase) {
        fail(uiId, uiVersion);
    }

    public void startDownloader(String productId, long timeStamp, int type, String uiId, String uiVersion,
                                String appRnVersion, String uiType, String phase) {
        fail(uiId, uiVersion);
    }

    public void onDestroy() {
    }

    private static void fail(String uiId, String uiVersion) {
        Log.w(TAG, "no panel UI package server: " + uiId + "_" + uiVersion + " not downloaded");
    }
}

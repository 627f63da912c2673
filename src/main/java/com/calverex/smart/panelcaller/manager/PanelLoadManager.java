package com.calverex.smart.panelcaller.manager;

import android.content.Context;

import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;

/**
 * Downloads a panel's UI for a check that found it missing. The check hears through its listener what
 * to download, and loadOverDeal once the UI of the device it waits for is on the phone.
 */
public class PanelLoadManager<T> {

    private static final String TAG = "PanelLoadManager";

    public interface OnInfoPanelLoadListetener {
        /** True when a load that ended (devId or groupId, scene) is the one the check waits for. */
        boolean needDealWhenLoad(String devId, Long groupId, int scene);

        void startDownload(DeviceBean deviceBean, long groupId, String productId, String extension);

        void startDownload(String productId, long groupId, UiInfo uiInfo);

        /** The UI waited for is on the phone: the check runs again. */
        void loadOverDeal();
    }

    private final OnInfoPanelLoadListetener mListener;

    public PanelLoadManager(OnInfoPanelLoadListetener listener, Context context) {
        mListener = listener;
    }

    /** Starts the download of the UI uiInfo of the product productId, for devId (or the group groupId). */
    public void startDownload(String devId, long groupId, String productId, UiInfo uiInfo) {
        RNLog.i(TAG, "startDownload " + devId + " " + groupId);
        mListener.startDownload(productId, groupId, uiInfo);
    }

    /**
     * The check no longer waits. Nothing is pending here: the UI downloader (a stand-in, with no
     * package server) never ends a download with the UI on the phone.
     */
    public void onCancel() {
    }
}

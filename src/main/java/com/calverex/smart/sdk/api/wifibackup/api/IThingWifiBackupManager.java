package com.calverex.smart.sdk.api.wifibackup.api;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/** A device's standby Wi-Fi networks: those it may fall back to, kept on the device, and moving it to another network. */
public interface IThingWifiBackupManager {
    /** The network the device is on, with its signal. */
    void getCurrentWifiInfo(IThingDataCallback<BackupWifiBean> callback);

    void getBackupWifiList(IThingDataCallback<List<BackupWifiBean>> callback);

    /** Replaces the device's standby networks. */
    void setBackupWifiList(List<BackupWifiBean> list, IResultCallback callback);

    /** Moves the device to a network (one of its standby networks or a new one). */
    void switchToWifi(BackupWifiBean wifi, IResultCallback callback);

    void onDestroy();
}

package com.calverex.smart.device.net.ui.view;

import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/** The device network list page: the device's Wi-Fi, the phone's, and the standby networks to move to. */
public interface IDeviceNetListView {
    void setBackupWifiView(List<BackupWifiBean> wifiBeans);

    void setPhoneWifiView(String ssid);

    void setDeviceWifiView(String ssid, int strength);

    void showOfflineDialog();
}

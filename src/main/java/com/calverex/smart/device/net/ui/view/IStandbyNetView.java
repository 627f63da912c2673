package com.calverex.smart.device.net.ui.view;

import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/** The standby Wi-Fi page: the device's network and the standby networks being edited. */
public interface IStandbyNetView {
    void refreshRecyclerView(List<BackupWifiBean> backupWifiBeans);

    void setCurrentNet(BackupWifiBean currentNet);

    void showOfflineDialog();
}

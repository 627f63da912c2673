package com.calverex.smart.panel.ota.api;

import com.calverex.smart.device.bean.FirmwareUpgradeInfoBean;

/**
 * What the phone keeps about a directly connected (hotspot) device's firmware: its current
 * version and channel, read while the phone was on the device's network, and the package
 * downloaded for it.
 */
public interface ILocalConnectionOtaCache {
    FirmwareUpgradeInfoBean getFirmwareInfo(String devId);

    void remove(String devId);

    void saveCurrentVersion(String devId, String version, int channel);

    void setFirmwareInfo(String devId, FirmwareUpgradeInfoBean versionBean);
}

package com.calverex.smart.android.device.bean;

import com.calverex.sdk.device.enums.UpgradeModeEnum;

/**
 * One firmware of a device as the upgrade check gives it: which firmware (type, e.g. 0 the main
 * module), the version running (currentVersion) and the one on offer (version), how the upgrade is
 * pushed (upgradeType), where it stands (upgradeStatus: 0 no new version, 1 new version, 2
 * upgrading, 5 waiting for the device to wake, 13 queued, 100 preparing...), the texts shown
 * beside it, the package (url, md5, fileSize in bytes) and whether the device upgrades it by
 * itself (autoSwitch).
 */
public class UpgradeInfoBean {
    private int type;
    private int upgradeStatus;
    private int upgradeType;
    private String version;
    private String currentVersion;
    private String desc;
    private String upgradingDesc;
    private String downloadingDesc;
    private String typeDesc;
    private String waitingDesc;
    private String url;
    private String md5;
    private long fileSize;
    private int devType;
    private int controlType;
    private boolean autoSwitch;
    private UpgradeModeEnum upgradeMode = UpgradeModeEnum.NORMAL;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(String currentVersion) { this.currentVersion = currentVersion; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUpgradingDesc() { return upgradingDesc; }
    public void setUpgradingDesc(String upgradingDesc) { this.upgradingDesc = upgradingDesc; }
    public String getDownloadingDesc() { return downloadingDesc; }
    public void setDownloadingDesc(String downloadingDesc) { this.downloadingDesc = downloadingDesc; }
    /** What the firmware is for (e.g. "Wi-Fi module"), as the cloud names it. */
    public String getTypeDesc() { return typeDesc; }
    public void setTypeDesc(String typeDesc) { this.typeDesc = typeDesc; }
    public String getWaitingDesc() { return waitingDesc; }
    public void setWaitingDesc(String waitingDesc) { this.waitingDesc = waitingDesc; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    /** 1 for a low-power (sleeping) device. */
    public int getDevType() { return devType; }
    public void setDevType(int devType) { this.devType = devType; }
    /** 1 when the device can still be controlled while it upgrades. */
    public int getControlType() { return controlType; }
    public void setControlType(int controlType) { this.controlType = controlType; }
    public boolean getAutoSwitch() { return autoSwitch; }
    public void setAutoSwitch(boolean autoSwitch) { this.autoSwitch = autoSwitch; }
    public UpgradeModeEnum getUpgradeMode() { return upgradeMode; }
    public void setUpgradeMode(UpgradeModeEnum upgradeMode) { this.upgradeMode = upgradeMode; }
}

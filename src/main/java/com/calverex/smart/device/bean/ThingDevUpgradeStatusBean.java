package com.calverex.smart.device.bean;

import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.sdk.device.enums.UpgradeModeEnum;

/** One report of a device's firmware upgrade: which firmware, where it stands, how far it got. */
public class ThingDevUpgradeStatusBean {
    private String devId;
    private int firmwareType;
    private DevUpgradeStatusEnum status;
    private int progress;
    private int remainTime;
    private String errorCode;
    private String errorMsg;
    private String statusTitle;
    private String statusText;
    private UpgradeModeEnum upgradeModelEnum = UpgradeModeEnum.NORMAL;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public int getFirmwareType() { return firmwareType; }
    public void setFirmwareType(int firmwareType) { this.firmwareType = firmwareType; }
    public DevUpgradeStatusEnum getStatus() { return status; }
    public void setStatus(DevUpgradeStatusEnum status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getRemainTime() { return remainTime; }
    public void setRemainTime(int remainTime) { this.remainTime = remainTime; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getStatusTitle() { return statusTitle; }
    public void setStatusTitle(String statusTitle) { this.statusTitle = statusTitle; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public UpgradeModeEnum getUpgradeModelEnum() { return upgradeModelEnum; }
    public void setUpgradeModelEnum(UpgradeModeEnum upgradeModelEnum) { this.upgradeModelEnum = upgradeModelEnum; }
}

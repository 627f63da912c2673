package com.calverex.smart.android.ble.api;

/** Why a device refused pairing: the cloud's error and the device it is about (id, name, icon). */
public class ConfigErrorBean {
    private String errorCode;
    private String errorMsg;
    private String devId;
    private String name;
    private String iconUrl;
    private boolean relyCloud;

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    /** True when the device can only be used through the cloud (it is bound elsewhere). */
    public boolean getRelyCloud() { return relyCloud; }
    public void setRelyCloud(boolean relyCloud) { this.relyCloud = relyCloud; }
}

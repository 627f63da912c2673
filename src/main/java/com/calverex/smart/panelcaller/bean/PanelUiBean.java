package com.calverex.smart.panelcaller.bean;

import com.calverex.smart.sdk.bean.UiInfo;

import java.io.Serializable;

/** What opening a device panel needs: the panel's UI, the product id and version, and its texts' time. */
public class PanelUiBean implements Serializable {
    private UiInfo uiInfo;
    private String pid;
    private long i18nTime;
    private String pidVer;

    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo uiInfo) { this.uiInfo = uiInfo; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long i18nTime) { this.i18nTime = i18nTime; }
    public String getPidVer() { return pidVer; }
    public void setPidVer(String pidVer) { this.pidVer = pidVer; }
}

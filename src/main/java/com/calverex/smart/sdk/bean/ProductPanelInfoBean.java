package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/** The control panel a product uses: the product id, when its texts last changed, and its UI. */
public class ProductPanelInfoBean implements Serializable {
    private String id;
    private long i18nTime;
    private UiInfo uiInfo;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long i18nTime) { this.i18nTime = i18nTime; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo uiInfo) { this.uiInfo = uiInfo; }
}

package com.calverex.smart.speech.skill.auth.manager.bean;

/**
 * One third-party service as the cloud lists it: its name key, remark (the shown name), icon, group,
 * attribute key, widget and page addresses, whether the page address takes the app's query
 * parameters (isNeedDeal) and whether its badge shows (iconShow, "0" for no).
 */
public class ThirdPartyInfoBean {
    private String nameKey;
    private String remark;
    private String iconV2;
    private int group;
    private String attributeKey;
    private String widgetUrl;
    private String url;
    private boolean isNeedDeal;
    private String iconShow;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIconV2() {
        return iconV2;
    }

    public void setIconV2(String iconV2) {
        this.iconV2 = iconV2;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setIsNeedDeal(boolean isNeedDeal) {
        this.isNeedDeal = isNeedDeal;
    }

    public String getIconShow() {
        return iconShow;
    }

    public void setIconShow(String iconShow) {
        this.iconShow = iconShow;
    }
}

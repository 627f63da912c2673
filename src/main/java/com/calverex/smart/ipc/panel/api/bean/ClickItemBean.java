/*
 * Carries the data for one clickable setting row as a SettingItemBean: an icon URL, a title with a
 * bold flag, a subtitle, an arrow flag and a clickability flag. All fields are public and the
 * accessors read and write them directly, so both paths change the same state.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class ClickItemBean implements SettingItemBean {
    public String iconUrl;
    public boolean isTitleBold;
    /**
     * 普通文字信息
     */
    public String subTitle;
    public String title;
    /**
     * Starts true, so the arrow shows unless a caller turns it off; isTitleBold and isClickable
     * start false.
     */
    public boolean isShowArrow = true;
    public boolean isClickable;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isTitleBold() {
        return isTitleBold;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(boolean titleBold) {
        isTitleBold = titleBold;
    }
}

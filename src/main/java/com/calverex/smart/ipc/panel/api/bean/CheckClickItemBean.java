/*
 * Carries the data for one setting row as a SettingItemBean: a title, a subtitle, an arrow flag, a
 * clickability flag, an integer checkbox status and a selectable-text flag. It only stores values
 * and runs no logic.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class CheckClickItemBean implements SettingItemBean {
    public String subTitle;
    /**
     * Unlike the other fields, title is private, so it can only be reached through getTitle and
     * setTitle.
     */
    private String title;
    /**
     * Defaults to true, so a new row shows the arrow until setShowArrow(false) is called;
     * isClickable starts false and checkboxStatus starts at 0.
     */
    public boolean isShowArrow = true;
    public boolean isClickable;
    public int checkboxStatus;
    public boolean textIsSelectable = false;

    public int getCheckboxStatus() {
        return checkboxStatus;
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

    public boolean isTextIsSelectable() {
        return textIsSelectable;
    }

    public void setCheckboxStatus(int checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTextIsSelectable(boolean textIsSelectable) {
        this.textIsSelectable = textIsSelectable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

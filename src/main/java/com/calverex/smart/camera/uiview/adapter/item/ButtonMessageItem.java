package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row with a subtitle and a status text that turns an unchecked item on when tapped. */
public class ButtonMessageItem extends NormaItem<ButtonMessageItem> {

    /** The row's check mark: hidden (NONE), checked (ON) or unchecked (OFF). */
    public enum CHECK_STATUS {
        NONE,
        ON,
        OFF
    }

    private String subTitle;
    private CHECK_STATUS checkStatus = CHECK_STATUS.NONE;
    private boolean clickable = true;
    private boolean showArrow = true;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(CHECK_STATUS checkStatus) {
        this.checkStatus = checkStatus;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}

package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row that leads on when tapped: a title, a tip (subtitle) beside it and an optional icon. */
public class ClickItem extends NormaItem<ClickItem> {
    private String subTitle;
    private String iconUrl;
    private boolean clickable = true;
    private boolean titleBold;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isTitleBold() {
        return titleBold;
    }
}

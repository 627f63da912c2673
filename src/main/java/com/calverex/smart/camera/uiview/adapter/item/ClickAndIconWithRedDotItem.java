package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row with an icon, a red dot for news, and an arrow when it leads on. */
public class ClickAndIconWithRedDotItem extends NormaItem<ClickAndIconWithRedDotItem> {
    private int iconResId;
    private boolean clickable = true;
    private boolean showArrow = true;
    private boolean showRedDot;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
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

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}

package com.calverex.smart.personal.center.plug.plug;

/**
 * What one personal-centre tab cell shows: its title, its icon (a drawable id, or an image url for
 * configured cells) and whether the "new" badge is on.
 */
public class TabCellBean {

    private String text;

    private Integer iconResId;

    private String iconUrl;

    private boolean hasNew;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean getHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}

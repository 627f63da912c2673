package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row that is one choice of a group: a title, an optional subtitle and a check mark. */
public class CheckItem extends NormaItem<CheckItem> {
    private boolean checked;
    private String subTitle;
    private boolean notSynchronized;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /** True while the device has not taken the value yet (it sleeps); the row shows an alert. */
    public boolean isNotSynchronized() {
        return notSynchronized;
    }

    public void setNotSynchronized(boolean notSynchronized) {
        this.notSynchronized = notSynchronized;
    }
}

package com.calverex.smart.camera.uiview.adapter.item;

/** A switch row with a subtitle under its title. */
public class SwitchWithSubItem extends NormaItem<SwitchWithSubItem> {
    private String subTitle;
    private boolean open;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

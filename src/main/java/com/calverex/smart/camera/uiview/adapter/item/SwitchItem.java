package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row with an on/off switch. */
public class SwitchItem extends NormaItem<SwitchItem> {
    private boolean open;
    private boolean notSynchronized;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** True while the device has not taken the value yet (it sleeps); the row shows an alert. */
    public boolean isNotSynchronized() {
        return notSynchronized;
    }

    public void setNotSynchronized(boolean notSynchronized) {
        this.notSynchronized = notSynchronized;
    }
}

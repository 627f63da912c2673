/*
 * Pairs an integer type, fixed at construction, with a drawable and a selected flag that callers
 * change through the setters; toString prints all three.
 */
package com.calverex.smart.ipc.panel.api.doorbell.bean;

import android.graphics.drawable.Drawable;

public class VoiceTypeBean {
    private Drawable drawable;
    private boolean selected;
    private int type;

    /**
     * Only the type is set here, so drawable starts null and selected starts false until the
     * setters run.
     */
    public VoiceTypeBean(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoiceTypeBean{type=" + this.type + ", selected=" + this.selected + ", drawable=" + this.drawable + '}';
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

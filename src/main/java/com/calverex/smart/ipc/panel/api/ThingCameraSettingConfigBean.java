package com.calverex.smart.ipc.panel.api;

/** The configuration of one camera settings item, by tag: whether it is shown. */
public class ThingCameraSettingConfigBean {
    private String tag;
    private boolean visible = true;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

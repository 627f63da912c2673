package com.calverex.smart.camera.uiview.bean;

/** A third-party control service offered for a camera: its icon and name (remark). */
public class ThirdControlBean {
    private String icon;
    private String remark;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

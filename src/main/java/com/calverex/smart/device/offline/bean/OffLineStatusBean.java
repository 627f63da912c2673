package com.calverex.smart.device.offline.bean;

/** A device's offline reminder: whether it is on. */
public class OffLineStatusBean implements java.io.Serializable {
    private int dpId;
    private boolean enabled;

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The same flag, for callers that read it as a property named enabled. */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

package com.calverex.smart.device.offline.bean;

/** Whether a device can remind its owner when it goes offline. */
public class IsSupportOffLineBean implements java.io.Serializable {
    private boolean cyneRio;

    public boolean isCyneRio() {
        return cyneRio;
    }

    /** The same flag, for callers that read it as a property named cyneRio. */
    public boolean getCyneRio() {
        return cyneRio;
    }

    public void setCyneRio(boolean cyneRio) {
        this.cyneRio = cyneRio;
    }

}

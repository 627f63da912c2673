package com.calverex.smart.device.zalrivex.bean;

/** A device's SIM card as the cloud knows it: its ICCID and whether its data is used up. */
public class ZalriVexInfoBean implements java.io.Serializable {
    private String iccid;
    private boolean flowOut;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public boolean isFlowOut() {
        return flowOut;
    }

    public void setFlowOut(boolean flowOut) {
        this.flowOut = flowOut;
    }

}

package com.calverex.smart.sdk.bean.push;

/**
 * Whether pushes reach this user at all; the cloud sends the flag as text ("1" on, "0" off).
 */
public class PushStatusBean {
    private String isPushEnable = "";

    public String getIsPushEnable() {
        return isPushEnable;
    }

    public void setIsPushEnable(String isPushEnable) {
        this.isPushEnable = isPushEnable;
    }
}

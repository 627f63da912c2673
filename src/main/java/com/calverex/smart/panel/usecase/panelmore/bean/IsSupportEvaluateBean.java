package com.calverex.smart.panel.usecase.panelmore.bean;

/** Whether the device may be reviewed: 1 when it may, anything else when not. */
public class IsSupportEvaluateBean {
    private int isSupportEvaluate;

    public int getIsSupportEvaluate() {
        return isSupportEvaluate;
    }

    public void setIsSupportEvaluate(int isSupportEvaluate) {
        this.isSupportEvaluate = isSupportEvaluate;
    }
}

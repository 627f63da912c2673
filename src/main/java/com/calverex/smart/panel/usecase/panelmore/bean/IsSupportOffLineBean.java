package com.calverex.smart.panel.usecase.panelmore.bean;

/** Whether the device can warn its owner when it goes offline. */
public class IsSupportOffLineBean {
    private boolean cyneRio;

    public boolean getCyneRio() {
        return cyneRio;
    }

    public void setCyneRio(boolean cyneRio) {
        this.cyneRio = cyneRio;
    }
}

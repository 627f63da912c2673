package com.calverex.smart.panel.usecase.panelmore.bean;

/** The Wi-Fi signal strength (RSSI, dBm) below which a device's connection counts as weak. */
public class RssiExtremityBean {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

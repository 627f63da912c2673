package com.calverex.smart.plugin.tuniphonevibratemanager.bean;

/** A short vibration's request: its strength ("heavy", "medium", "light"). */
public class TUNIVibrateBean {
    public String type;
}

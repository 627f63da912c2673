package com.calverex.smart.plugin.tuniphonescreenmanager.bean;

/** The screen's brightness, 0 to 1. */
public class ScreenBean {
    public float value;
}

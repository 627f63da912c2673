package com.calverex.smart.plugin.tunifontmanager.bean;

/** The app icon font's names with their glyphs (JSON). */
public class IconfontInfoBean {
    public String nameMap;
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A picture's size in pixels, its orientation ("up", "right" ...) and its type. */
public class ImageInfoCB {
    public float width;
    public float height;
    public String orientation;
    public String type;
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A crop request: the picture, the size of the crop in pixels and its format (0 JPEG, 1 PNG). */
public class CropImageBean {
    public String path;
    public int width;
    public int height;
    public int type;
}

package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** A picture to crop and the corners of the area kept, in pixels. */
public class CropImageItemBean {
    public String filePath;
    public int topLeftX;
    public int topLeftY;
    public int bottomRightX;
    public int bottomRightY;
}

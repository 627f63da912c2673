package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** Where the cropped picture was written. */
public class CropImageResult {
    public String cropPath;
}

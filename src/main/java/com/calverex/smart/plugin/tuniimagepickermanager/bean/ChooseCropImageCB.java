package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** The cropped picture's file in the temp dir. */
public class ChooseCropImageCB {
    public String path;
}

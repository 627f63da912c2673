package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A picture file to save to the phone's album. */
public class SaveImageParams {
    public String filePath;
}

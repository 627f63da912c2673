package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A video file to save to the phone's album. */
public class SaveVideoParams {
    public String filePath;
}

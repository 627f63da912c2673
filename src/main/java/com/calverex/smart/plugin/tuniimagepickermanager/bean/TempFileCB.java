package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A file in the temp dir and its size in bytes. */
public class TempFileCB {
    public String path;
    public long size;
}

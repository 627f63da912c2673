package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/**
 * One picked file as the mini-program gets it: its copy in the temp dir, size, "image" or "video",
 * and for videos the thumbnail copy, the original's address and the length in milliseconds.
 */
public class TempMediaFileCB {
    public String tempFilePath;
    public long size;
    public String fileType;
    public String thumbTempFilePath;
    public String originalVideoPath;
    public long duration;
}

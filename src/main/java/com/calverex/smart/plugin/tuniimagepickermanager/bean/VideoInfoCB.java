package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A video's size in pixels, orientation, type, length (s), file size (KB), frame rate and bitrate (kbps). */
public class VideoInfoCB {
    public float width;
    public float height;
    public String orientation;
    public String type;
    public float duration;
    public long size;
    public float fps;
    public float bitrate;
}

package com.calverex.smart.plugin.tunicommonmediamanager.bean;

/** A piece of a video to clip: its path, the range in milliseconds and the quality level (1 to 4). */
public class VideoClipBean {
    public String filePath;
    public int level;
    public long startTime;
    public long endTime;
}

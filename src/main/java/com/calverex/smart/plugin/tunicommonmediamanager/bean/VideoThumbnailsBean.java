package com.calverex.smart.plugin.tunicommonmediamanager.bean;

/** A video's thumbnails asked for: its path, the range in milliseconds, how many and their size. */
public class VideoThumbnailsBean {
    public String filePath;
    public long startTime;
    public long endTime;
    public int thumbnailCount;
    public int thumbnailWidth;
    public int thumbnailHeight;
}

package com.calverex.smart.plugin.tunicommonmediamanager.bean;

/** The video whose cached thumbnails go; none for all of them. */
public class ClearVideoThumbnailsBean {
    public String videoName;
}

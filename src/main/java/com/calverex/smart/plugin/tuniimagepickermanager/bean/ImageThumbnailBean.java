package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** A picture to make a thumbnail of and the thumbnail's size in pixels. */
public class ImageThumbnailBean {
    public String originPath;
    public int thumbWidth;
    public int thumbHeight;
}

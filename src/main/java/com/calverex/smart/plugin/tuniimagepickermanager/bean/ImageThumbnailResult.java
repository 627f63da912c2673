package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** Where the thumbnail was written. */
public class ImageThumbnailResult {
    public String thumbnailPath;
}

package com.calverex.smart.plugin.tunicommonmediamanager.bean;

import java.util.List;

/** The paths of a video's thumbnails. */
public class VideoThumbnailsResult {
    public List thumbnailsPath;
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** The saved video's place in the album. */
public class VideoSaveAlbumResponse {
    public String localIdentifier;
}

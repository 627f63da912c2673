package com.calverex.smart.album.bean;

/** What the round (ear) camera's file name tells about a saved picture or video. */
public class AlbumRoundBean {
    /** The picture is mirrored: taken of the left ear. */
    private boolean mirror;

    public boolean isMirror() { return mirror; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }
}

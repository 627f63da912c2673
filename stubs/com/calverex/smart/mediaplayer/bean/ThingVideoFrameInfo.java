// Stand-in for the SDK media player's decoded frame description (size, rotation, mirror, time).
package com.calverex.smart.mediaplayer.bean;

public class ThingVideoFrameInfo {
    public int nWidth;
    public int nHeight;
    public float angle_;
    public boolean mirror;
    /** The frame's time in the file, in milliseconds. */
    public long timeStamp;
}

package com.calverex.smart.plugin.tunicommonmediamanager.bean;

/** The path of a clipped video. */
public class VideoClipResult {
    public String videoClipPath;
}

package com.calverex.smart.plugin.tuniimagepickermanager.bean;

/** The video file asked about. */
public class GetVideoInfoParams {
    public String src;
}

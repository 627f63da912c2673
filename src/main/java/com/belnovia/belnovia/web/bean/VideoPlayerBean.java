package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * videoPlayer 的页面参数：要全屏播放的视频地址
 */
public class VideoPlayerBean implements INoProguard {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

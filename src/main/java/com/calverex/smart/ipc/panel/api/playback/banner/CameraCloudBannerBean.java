package com.calverex.smart.ipc.panel.api.playback.banner;

/**
 * The cloud storage banner the server offers for a camera's video screens: whether to show it
 * (videoCloudStorageBanner 1), its title, text and picture, and where a tap goes
 * (videoAccessType 0: the app's cloud storage purchase, 1: the web page videoAccessUrl).
 */
public class CameraCloudBannerBean {
    private int videoCloudStorageBanner;
    private String videoBannerTitle;
    private String videoBannerDesc;
    private String videoBannerImgUrl;
    private int videoAccessType;
    private String videoAccessUrl;

    public int getVideoCloudStorageBanner() {
        return videoCloudStorageBanner;
    }

    public void setVideoCloudStorageBanner(int videoCloudStorageBanner) {
        this.videoCloudStorageBanner = videoCloudStorageBanner;
    }

    public String getVideoBannerTitle() {
        return videoBannerTitle;
    }

    public void setVideoBannerTitle(String videoBannerTitle) {
        this.videoBannerTitle = videoBannerTitle;
    }

    public String getVideoBannerDesc() {
        return videoBannerDesc;
    }

    public void setVideoBannerDesc(String videoBannerDesc) {
        this.videoBannerDesc = videoBannerDesc;
    }

    public String getVideoBannerImgUrl() {
        return videoBannerImgUrl;
    }

    public void setVideoBannerImgUrl(String videoBannerImgUrl) {
        this.videoBannerImgUrl = videoBannerImgUrl;
    }

    public int getVideoAccessType() {
        return videoAccessType;
    }

    public void setVideoAccessType(int videoAccessType) {
        this.videoAccessType = videoAccessType;
    }

    public String getVideoAccessUrl() {
        return videoAccessUrl;
    }

    public void setVideoAccessUrl(String videoAccessUrl) {
        this.videoAccessUrl = videoAccessUrl;
    }
}

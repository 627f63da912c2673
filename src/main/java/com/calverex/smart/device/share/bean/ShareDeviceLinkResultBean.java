package com.calverex.smart.device.share.bean;

/** A share link the cloud made for a device: the link the receiver opens. */
public class ShareDeviceLinkResultBean {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

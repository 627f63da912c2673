package com.calverex.smart.device.share.bean;

/** What a scanned share code stands for: the invitation's link. */
public class ShortLinkScanBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

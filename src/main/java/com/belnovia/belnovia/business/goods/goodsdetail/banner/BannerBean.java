package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the goods detail banner: an image, or the goods video when video is set.
 */
public class BannerBean implements INoProguard {
    private String url;
    private boolean video;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}

/*
 * Carries a share link, title and image between JSON and Java. Each @JSONField annotation maps one
 * of the snake_case keys share_url, share_title and share_img onto a camelCase field. The
 * accessors only read and write fields, and unset values stay null.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class AppWeChatInfo implements INoProguard {

    @JSONField(name = "share_url")
    private String shareUrl; // 分享URL

    @JSONField(name = "share_title")
    private String shareTitle; // 分享标题

    @JSONField(name = "share_img")
    private String shareImg; // 分享图片

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

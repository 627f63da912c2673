/*
 * Holds the share data the server returns, with separate image and title fields for the poster and
 * for WeChat, plus a slogan, link, id, nickname, mpQrcode and two integer flags. fastjson builds
 * it with the no-argument constructor and fills it through the setters. Each JSONField name gives
 * the snake_case key that is matched, so renaming a Java field leaves the wire format unchanged,
 * while editing a name string breaks the mapping.
 */
package com.belnovia.belnovia.common.share.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CommonShareBean implements INoProguard {
    @JSONField(name = "img_url")
    private String imgUrl;
    /**
     * Kept as an int, so a missing is_add_to_store key leaves it at 0 rather than null.
     */
    @JSONField(name = "is_add_to_store")
    private int isAddToStore;
    @JSONField(name = "mp_qrcode")
    private String mpQrcode;
    /**
     * No JSONField here, so fastjson matches this key by the property name nickname itself.
     */
    private String nickname;
    @JSONField(name = "share_id")
    private String shareId;

    @JSONField(name = "share_image_poster")
    private String shareImagePoster;

    @JSONField(name = "share_image_wechat")
    private String shareImageWechat;

    /**
     * Same default as isAddToStore: an absent share_mode reads back as 0, which cannot be told
     * apart from an explicit 0.
     */
    @JSONField(name = "share_mode")
    private int shareMode;

    @JSONField(name = "share_slogan")
    private String shareSlogan;

    @JSONField(name = "share_title_poster")
    private String shareTitlePoster;

    @JSONField(name = "share_title_wechat")
    private String shareTitleWechat;

    /**
     * share_url and the other String fields stay null when their key is absent, so callers should
     * check before use.
     */
    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * fastjson needs this to create the bean before it calls the setters.
     */
    public CommonShareBean() {
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public int getIsAddToStore() {
        return this.isAddToStore;
    }

    public String getMpQrcode() {
        return this.mpQrcode;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getShareId() {
        return this.shareId;
    }

    public String getShareImagePoster() {
        return this.shareImagePoster;
    }

    public String getShareImageWechat() {
        return this.shareImageWechat;
    }

    public int getShareMode() {
        return this.shareMode;
    }

    public String getShareSlogan() {
        return this.shareSlogan;
    }

    public String getShareTitlePoster() {
        return this.shareTitlePoster;
    }

    public String getShareTitleWechat() {
        return this.shareTitleWechat;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsAddToStore(int isAddToStore) {
        this.isAddToStore = isAddToStore;
    }

    public void setMpQrcode(String mpQrcode) {
        this.mpQrcode = mpQrcode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareImagePoster(String shareImagePoster) {
        this.shareImagePoster = shareImagePoster;
    }

    public void setShareImageWechat(String shareImageWechat) {
        this.shareImageWechat = shareImageWechat;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void setShareSlogan(String shareSlogan) {
        this.shareSlogan = shareSlogan;
    }

    public void setShareTitlePoster(String shareTitlePoster) {
        this.shareTitlePoster = shareTitlePoster;
    }

    public void setShareTitleWechat(String shareTitleWechat) {
        this.shareTitleWechat = shareTitleWechat;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

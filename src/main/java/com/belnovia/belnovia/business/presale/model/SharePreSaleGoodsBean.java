/*
 * Payload that PreSaleApi.shareGoods returns inside a GeneralEntity, holding the texts, colors and
 * image used to share a pre-sale page as a poster or a WeChat message. Every field is a String
 * stored exactly as received; colors are not parsed and image values are not checked here.
 */
package com.belnovia.belnovia.business.presale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 预售分享实体类
 */

public class SharePreSaleGoodsBean implements INoProguard {

    //背景色
    @JSONField(name = "bg_color")
    private String bgColor;
    //名称
    private String name;
    //海报背景色
    @JSONField(name = "share_bgcolor_poster")
    private String shareBgcolorPoster;
    //海报图片
    @JSONField(name = "share_image_poster")
    private String shareImagePoster;
    //海报副标题
    @JSONField(name = "share_sub_title_poster")
    private String shareSubTitlePoster;
    //海报标题
    @JSONField(name = "share_title_poster")
    private String shareTitlePoster;
    //分享标题（微信）
    @JSONField(name = "share_title_wechat")
    private String shareTitleWechat;
    //标题
    private String title;

    /**
     * Returned as raw text, so a caller that turns it into a color must handle null or a malformed
     * value itself.
     */
    public String getBgColor() {
        return bgColor;
    }

    public String getName() {
        return name;
    }

    /**
     * Its JSON key is share_bgcolor_poster, with no underscore between bg and color, so the
     * mapping must keep that spelling.
     */
    public String getShareBgcolorPoster() {
        return shareBgcolorPoster;
    }

    public String getShareImagePoster() {
        return shareImagePoster;
    }

    public String getShareSubTitlePoster() {
        return shareSubTitlePoster;
    }

    public String getShareTitlePoster() {
        return shareTitlePoster;
    }

    public String getShareTitleWechat() {
        return shareTitleWechat;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareBgcolorPoster(String shareBgcolorPoster) {
        this.shareBgcolorPoster = shareBgcolorPoster;
    }

    public void setShareImagePoster(String shareImagePoster) {
        this.shareImagePoster = shareImagePoster;
    }

    public void setShareSubTitlePoster(String shareSubTitlePoster) {
        this.shareSubTitlePoster = shareSubTitlePoster;
    }

    public void setShareTitlePoster(String shareTitlePoster) {
        this.shareTitlePoster = shareTitlePoster;
    }

    public void setShareTitleWechat(String shareTitleWechat) {
        this.shareTitleWechat = shareTitleWechat;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

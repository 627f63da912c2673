/*
 * Carries the settings for an invite-friends share: an int type, a marketing id, title colours, a
 * background, a group of share_applets_* values, a group of share_poster_* values and an H5
 * activity URL. Every field carries @JSONField, so each JSON key is the snake_case form of the
 * field name; for example, share_poster_pic fills sharePosterPic. The accessors only read and
 * write fields. Strings start null and type starts at 0.
 */
package com.belnovia.belnovia.web.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 分享-邀请好友
 */
public class ShareActivityBean implements INoProguard {
    /**
     * Annotated even though the key equals the field name, which keeps the key fixed if the field
     * is renamed.
     */
    @JSONField(name = "type")
    private int type;

    @JSONField(name = "marketing_id")
    private String marketingId;

    /**
     * The two colour values are plain strings with no parsing, so their format is whatever the
     * JSON sends.
     */
    @JSONField(name = "share_title_color")
    private String shareTitleColor;

    @JSONField(name = "share_sub_title_color")
    private String shareSubTitleColor;

    /**
     * shareBackground and shareBackgroundVal arrive as two separate keys; nothing here links them
     * or checks one against the other.
     */
    @JSONField(name = "share_background")
    private String shareBackground;

    @JSONField(name = "share_background_val")
    private String shareBackgroundVal;

    /**
     * The four share_applets_* keys (pic, title, url, code) form one group. The three
     * share_poster_* keys form another group, and both groups may be filled at once.
     */
    @JSONField(name = "share_applets_pic")
    private String shareAppletsPic;

    @JSONField(name = "share_applets_title")
    private String shareAppletsTitle;

    @JSONField(name = "share_poster_pic")
    private String sharePosterPic;

    @JSONField(name = "share_poster_title")
    private String sharePosterTitle;

    @JSONField(name = "share_poster_content")
    private String sharePosterContent;

    @JSONField(name = "share_applets_url")
    private String shareAppletsUrl;

    @JSONField(name = "share_applets_code")
    private String shareAppletsCode;

    /**
     * Separate from shareAppletsUrl; both are plain strings kept exactly as received.
     */
    @JSONField(name = "activity_h5_url")
    private String activityH5Url;

    public String getActivityH5Url() {
        return activityH5Url;
    }

    public String getMarketingId() {
        return marketingId;
    }

    public String getShareAppletsCode() {
        return shareAppletsCode;
    }

    public String getShareAppletsPic() {
        return shareAppletsPic;
    }

    public String getShareAppletsTitle() {
        return shareAppletsTitle;
    }

    public String getShareAppletsUrl() {
        return shareAppletsUrl;
    }

    public String getShareBackground() {
        return shareBackground;
    }

    public String getShareBackgroundVal() {
        return shareBackgroundVal;
    }

    public String getSharePosterContent() {
        return sharePosterContent;
    }

    public String getSharePosterPic() {
        return sharePosterPic;
    }

    public String getSharePosterTitle() {
        return sharePosterTitle;
    }

    public String getShareSubTitleColor() {
        return shareSubTitleColor;
    }

    public String getShareTitleColor() {
        return shareTitleColor;
    }

    /**
     * Returns 0 when the JSON had no type key, because int fields default to 0.
     */
    public int getType() {
        return type;
    }

    public void setActivityH5Url(String activityH5Url) {
        this.activityH5Url = activityH5Url;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    public void setShareAppletsCode(String shareAppletsCode) {
        this.shareAppletsCode = shareAppletsCode;
    }

    public void setShareAppletsPic(String shareAppletsPic) {
        this.shareAppletsPic = shareAppletsPic;
    }

    public void setShareAppletsTitle(String shareAppletsTitle) {
        this.shareAppletsTitle = shareAppletsTitle;
    }

    public void setShareAppletsUrl(String shareAppletsUrl) {
        this.shareAppletsUrl = shareAppletsUrl;
    }

    public void setShareBackground(String shareBackground) {
        this.shareBackground = shareBackground;
    }

    public void setShareBackgroundVal(String shareBackgroundVal) {
        this.shareBackgroundVal = shareBackgroundVal;
    }

    public void setSharePosterContent(String sharePosterContent) {
        this.sharePosterContent = sharePosterContent;
    }

    public void setSharePosterPic(String sharePosterPic) {
        this.sharePosterPic = sharePosterPic;
    }

    public void setSharePosterTitle(String sharePosterTitle) {
        this.sharePosterTitle = sharePosterTitle;
    }

    public void setShareSubTitleColor(String shareSubTitleColor) {
        this.shareSubTitleColor = shareSubTitleColor;
    }

    public void setShareTitleColor(String shareTitleColor) {
        this.shareTitleColor = shareTitleColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}

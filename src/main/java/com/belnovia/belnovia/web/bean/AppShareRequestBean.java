/*
 * Holds one share request as a plain data object: a business type, share type and pop-up flag
 * meant to take the int constants declared here, text and image fields, a params string, and a
 * nested ShareInfoBean with article details. Every accessor is a plain field read or write except
 * getParams, which percent-decodes the stored value on each read. The setters do not check the
 * ints, so a value outside the declared constants is kept as given. An unset int field reads as 0:
 * for showPopUp that equals POP_TYPE_DIS_SHOW, but it matches no business type or share type
 * constant.
 */
package com.belnovia.belnovia.web.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * app分享请求对象bean
 */
public class AppShareRequestBean implements INoProguard {

    /**
     * 分享类型-微信小程序
     */
    public static final int SHARE_TYPE_WX_MIN = 1;
    /**
     * 业务类型-乐享
     */
    public static final int BUSINESS_TYPE_LUCKY = 1;
    /**
     * 业务类型-红包
     */
    public static final int BUSINESS_TYPE_RED_PACKET = 2;
    /**
     * 业务类型-红文
     */
    public static final int BUSINESS_TYPE_RED_ARTICLE = 3;
    /**
     * 业务类型-拉亲团(新客)
     */
    public static final int BUSINESS_TYPE_NEW_CUSTOMER = 4;
    /**
     * 业务类型-拉亲团(活动)
     */
    public static final int BUSINESS_TYPE_PROMOTION_SALE = 5;

    /**
     * 业务类型-必达（新功能提示信息）
     */
    public static final int BUSINESS_TYPE_NEW_FUNCTION_INFO = 6;

    /**
     * 不显示分享面板
     */
    public static final int POP_TYPE_DIS_SHOW = 0;
    /**
     * 显示分享面板
     */
    public static final int POP_TYPE_SHOW = 1;

    private String content; // 分享内容
    private String shareParamType; // 分享参数类型
    private String imgUrl; //小程序分享图片地址
    /**
     * Stored exactly as set, which may be percent-encoded text; only getParams decodes it.
     */
    private String params; // URL和业务id叠加参数，最终传给小程序
    /**
     * Expected to hold one of the BUSINESS_TYPE_* values 1 to 6, but the setter accepts any int.
     */
    private int businessType; // 业务类型 1-乐享 2-红包 3-红文 4-拉亲团(新客) 5-拉亲团(活动) 6-新功能提示信息（必达）
    /**
     * Null until set, so code reading its fields must check it first.
     */
    private ShareInfoBean shareInfo;// 分享信息
    private String shareTitle; // 分享标题
    private int shareType; // 分享类型 1-分享到小程序
    /**
     * Takes POP_TYPE_DIS_SHOW or POP_TYPE_SHOW; left unset it is 0, the same as POP_TYPE_DIS_SHOW.
     */
    private int showPopUp; // 是否显示分享面板:0不显示,1显示

    /**
     * Returns params passed through Uri.decode, so a stored "id%3D5%26from%3Dapp" comes back as
     * "id=5&from=app". Null and empty strings skip decoding and are returned unchanged. The field
     * is never rewritten, so each call decodes the stored text again. Because fastjson reads bean
     * properties through getters, serializing this bean emits the decoded form.
     */
    public String getParams() {
        if(!TextUtils.isEmpty(params)){
            return Uri.decode(params);
        }
        return params;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getShareParamType() {
        return shareParamType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public int getShowPopUp() {
        return showPopUp;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareParamType(String shareParamType) {
        this.shareParamType = shareParamType;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShowPopUp(int showPopUp) {
        this.showPopUp = showPopUp;
    }

    /**
     * Article-level share details kept under shareInfo. Like the outer class it only stores
     * values: praiseCount defaults to 0 and every string defaults to null. It is static, so
     * instances need no enclosing AppShareRequestBean.
     */
    public static class ShareInfoBean implements INoProguard {
        private String id;					  // 分享文章id
        private String authorId;
        private String title;                // 分享文章标题(文章分享)
        private String nickName;                // 用户昵称(文章分享)
        private String headImg;                // 用户头像(文章分享)
        private String img;                // 分享文章图片(文章分享)
        private String content;                // 分享文章内容(文章分享)
        /**
         * Pins the JSON key to guideTips explicitly, so the key stays the same even if the field
         * or its accessors are renamed.
         */
        @JSONField(name = "guideTips")
        private String guideTips;                // 引导提示
        private int praiseCount;               // 点赞数(文章分享)

        public String getAuthorId() {
            return authorId;
        }

        public String getContent() {
            return content;
        }

        public String getGuideTips() {
            return guideTips;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getTitle() {
            return title;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGuideTips(String guideTips) {
            this.guideTips = guideTips;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

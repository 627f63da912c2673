/*
 * Describes the button on the right of a title bar with an int type and a nested InfoBean of share
 * fields. InfoBean repeats several fields of AppShareRequestBean and adds a background URL. Unlike
 * that class, its getParams returns the stored string without any decoding.
 */
package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

public class RightTitleBarBean implements INoProguard {
    private int type;  //标题栏右侧按钮类型
    /**
     * Null until set, so code reading the fields of info must check it first.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static, so it can be created and parsed without an enclosing RightTitleBarBean. Its strings
     * start null and businessType starts at 0.
     */
    public static class InfoBean implements INoProguard {
        private String shareParamType;		//分享参数类型
        private String imgUrl;				//分享图片地址
        private String params;				//URL和业务id叠加参数，最终传给小程序
        /**
         * Accepts any int; nothing in this class checks it against a fixed set of values.
         */
        private int businessType;		// 业务类型
        private String content;                //分享的内容，用于展示
        private String shareTitle;        //分享标题
        /**
         * This field has no counterpart in AppShareRequestBean's share fields.
         */
        private String bgUrl;             //分享背景

        public String getBgUrl() {
            return bgUrl;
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

        /**
         * Unlike AppShareRequestBean.getParams, this returns params exactly as stored, so a
         * percent-encoded value stays encoded.
         */
        public String getParams() {
            return params;
        }

        public String getShareParamType() {
            return shareParamType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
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

        public void setShareParamType(String shareParamType) {
            this.shareParamType = shareParamType;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

    }
}

/*
 * Request body for the bind call, turned into JSON by fastjson: the four wx fields go out under
 * their snake_case keys through @JSONField, while mobile has no annotation and is written under
 * its Java property name. The class holds no logic; callers fill it with the setters before
 * handing it to the request.
 */
package com.belnovia.belnovia.business.usercenter.coin.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 绑定微信
 */

public class CoinBindApplyRequestForm implements INoProguard {

    /**
     * 微信openId
     */
    @JSONField(name = "wx_open_id")
    private String wxOpenId;

    /**
     * 微信用户昵称
     */
    @JSONField(name = "wx_nick_name")
    private String wxNickName;

    /**
     * 微信头像URL
     */
    @JSONField(name = "wx_head_img_url")
    private String wxHeadImgUrl;

    /**
     * 微信手机号
     */
    @JSONField(name = "wx_mobile")
    private String wxMobile;

    /**
     * 用户手机号
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getWxMobile() {
        return wxMobile;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl) {
        this.wxHeadImgUrl = wxHeadImgUrl;
    }

    public void setWxMobile(String wxMobile) {
        this.wxMobile = wxMobile;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}

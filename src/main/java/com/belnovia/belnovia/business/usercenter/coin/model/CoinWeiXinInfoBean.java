/*
 * Response holding the linked account's profile: head_img_url, nick_name and open_id are mapped
 * with @JSONField, while mobile relies on its plain property name. All four are strings with no
 * validation, so any may be null when the server omits it.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 获取绑定微信信息
 */
public class CoinWeiXinInfoBean implements INoProguard {


    /**
     * head_img_url : (string, optional),
     * mobile : (string, optional),
     * nick_name : (string, optional),
     * open_id : (string, optional),
     */

    @JSONField(name = "head_img_url")
    private String headImgUrl;
    private String mobile;
    @JSONField(name = "nick_name")
    private String nickName;
    @JSONField(name = "open_id")
    private String openId;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

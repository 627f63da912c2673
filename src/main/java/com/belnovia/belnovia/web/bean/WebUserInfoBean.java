/*
 * Holds a user's avatar URL, a 0/1 flag, nickname, phone number, token and numeric user id. There
 * are no @JSONField annotations, so JSON keys follow the property names, such as avatarUrl and
 * userId.
 */
package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

public class WebUserInfoBean implements INoProguard {
    private String avatarUrl;	// 头像URL
    /**
     * Kept as an int rather than a boolean, so values other than 0 and 1 are stored as given.
     */
    private int isTwitter;		// 0-非推客  1-推客
    private String nickName;	// 昵称
    private String phone;		// 手机号
    private String token;		// token
    /**
     * A long, so ids beyond the int range fit; it reads 0 until set.
     */
    private long userId;		// 用户id

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getIsTwitter() {
        return isTwitter;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsTwitter(int isTwitter) {
        this.isTwitter = isTwitter;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}

/*
 * Response model of five fields: is_new_user and is_show_alert held as longs, is_show_bind as an
 * int, plus a token and a numeric user id, each snake_case key mapped by a JSONField annotation.
 * The is_* fields are numbers rather than booleans, so callers compare them against values instead
 * of testing them directly.
 */
package com.belnovia.belnovia.business.login.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class WeChatBindLoginBean implements INoProguard {
    @JSONField(name = "is_new_user")
    private long isNewUser;
    @JSONField(name = "is_show_alert")
    private long isShowAlert;
    /**
     * Unlike the two flags above it, this one is an int, so its getter and setter take and return
     * int.
     */
    @JSONField(name = "is_show_bind")
    private int isShowBind;
    private String token;
    @JSONField(name = "user_id")
    private long userId;

    public long getIsNewUser() {
        return isNewUser;
    }

    public long getIsShowAlert() {
        return isShowAlert;
    }

    public int getIsShowBind() {
        return isShowBind;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public void setIsNewUser(long isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsShowAlert(long isShowAlert) {
        this.isShowAlert = isShowAlert;
    }

    public void setIsShowBind(int isShowBind) {
        this.isShowBind = isShowBind;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

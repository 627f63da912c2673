/*
 * Response model holding a phone_exist flag, a signature, a token and a list of user ids, mapped
 * from snake_case keys by the JSONField annotations.
 */
package com.belnovia.belnovia.business.login.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class LoginByWeChatBean implements INoProguard {
    @JSONField(name = "phone_exist")
    private int phoneExist;
    private String signature;
    private String token;
    /**
     * user_id is a list here, so it can hold zero, one or several ids; getUserId hands back the
     * stored list itself, which is null when the response carried no such key.
     */
    @JSONField(name = "user_id")
    private List<Long> userId;

    public int getPhoneExist() {
        return phoneExist;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public List<Long> getUserId() {
        return userId;
    }

    public void setPhoneExist(int phoneExist) {
        this.phoneExist = phoneExist;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(List<Long> userId) {
        this.userId = userId;
    }

}

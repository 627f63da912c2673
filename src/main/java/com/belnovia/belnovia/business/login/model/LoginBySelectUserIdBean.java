/*
 * Response model with a phone_exist integer flag, a signature, a token and a single numeric user
 * id, filled by fastjson through the JSONField key mappings. Its shape matches LoginByWeChatBean
 * except that user_id here is one long rather than a list of longs.
 */
package com.belnovia.belnovia.business.login.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class LoginBySelectUserIdBean implements INoProguard {
    /**
     * Held as an int, so it stays 0 when the key is absent from the response.
     */
    @JSONField(name = "phone_exist")
    private int phoneExist;
    private String signature;
    private String token;
    @JSONField(name = "user_id")
    private long userId;

    public int getPhoneExist() {
        return phoneExist;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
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

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

/*
 * Request body pairing a signature string with a numeric user id; the JSONField annotation makes
 * fastjson use the key user_id instead of the field name userId.
 */
package com.belnovia.belnovia.business.login.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class LoginBySelectUserIdForm implements INoProguard {
    private String signature;
    @JSONField(name = "user_id")
    private long userId;

    public String getSignature() {
        return signature;
    }

    public long getUserId() {
        return userId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

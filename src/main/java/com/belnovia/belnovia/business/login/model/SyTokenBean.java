package com.belnovia.belnovia.business.login.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 一键登录 SDK 返回结果中的运营商令牌
 */
public class SyTokenBean implements INoProguard {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

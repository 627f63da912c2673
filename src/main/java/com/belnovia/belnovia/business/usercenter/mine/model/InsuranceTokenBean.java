/*
 * Data holder for an access-token response, filled by fastjson through its setters.
 */
package com.belnovia.belnovia.business.usercenter.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 安心保access token bean
 */
public class InsuranceTokenBean implements INoProguard {

    /**
     * The JSON key access_token maps to this field.
     */
    @JSONField(name = "access_token")
    private String accessToken;
    /**
     * The JSON key expires_in maps to this int, and it stays 0 if the key is absent.
     */
    @JSONField(name = "expires_in")
    private int expiresIn;

    /**
     * from and route have no JSONField, so their JSON keys must match the field names.
     */
    private String from;

    private String route;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getFrom() {
        return from;
    }

    public String getRoute() {
        return route;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}

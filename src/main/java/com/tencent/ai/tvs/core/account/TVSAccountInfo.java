/*
 * Serializable holder for one login's account data: platform, access and refresh tokens, expiry
 * time, and several IDs plus scope. Setters store values as given with no checks, and getters
 * return them unchanged.
 */
package com.tencent.ai.tvs.core.account;

import com.tencent.ai.tvs.env.ELoginPlatform;

import java.io.Serializable;

public class TVSAccountInfo implements Serializable {
    /**
     * Kept fixed so that stored instances still deserialize. Changing it makes old serialized
     * forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7261456444413037426L;
    /**
     * Null until a login platform is set. Every other field starts non-null.
     */
    private ELoginPlatform platform = null;
    private String accessToken = "";
    private String refreshToken = "";
    private String openID = "";
    /**
     * -1 marks an expiry that was never set.
     */
    private long expireTime = -1;

    private String tvsID = "";
    private String appId = "";
    private String qbGuid = "";
    private String unionID = "";
    private String scope = "";

    @Override
    public String toString() {
        // Lists every field by name in declaration order, with string values in single quotes.
        return "TVSAccountInfo{" +
                "platform=" + platform +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", openID='" + openID + '\'' +
                ", expireTime=" + expireTime +
                ", tvsID='" + tvsID + '\'' +
                ", appId='" + appId + '\'' +
                ", qbGuid='" + qbGuid + '\'' +
                ", unionID='" + unionID + '\'' +
                ", scope='" + scope + '\'' +
                '}';
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getOpenID() {
        return openID;
    }

    public ELoginPlatform getPlatform() {
        return platform;
    }

    public String getQbGuid() {
        return qbGuid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getTvsID() {
        return tvsID;
    }

    public String getUnionID() {
        return unionID;
    }

    /**
     * Setters accept null. A null replaces the empty default, so the matching getter can then
     * return null.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setPlatform(ELoginPlatform platform) {
        this.platform = platform;
    }

    public void setQbGuid(String qbGuid) {
        this.qbGuid = qbGuid;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTvsID(String tvsID) {
        this.tvsID = tvsID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }
}

// Stand-in for the TVS (Tencent smart speaker) SDK's third-party auth (not served): the account a content provider's app handed back.
package com.tencent.ai.tvs.tskm.thirdpartyauth;

/** The account a content provider's app handed back: its open id and token, for the provider's app id. */
public class CpCredential {
    private final ThirdPartyCp cp;
    private final String appId;
    private final String openId;
    private final String openToken;

    public CpCredential(ThirdPartyCp cp, String appId, String openId, String openToken) {
        this.cp = cp;
        this.appId = appId;
        this.openId = openId;
        this.openToken = openToken;
    }

    public ThirdPartyCp getCp() {
        return cp;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenToken() {
        return openToken;
    }
}

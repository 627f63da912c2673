package com.calverex.smart.rnplugin.trctspeakermanager.sdk.bean;

/** The QQ account the cloud keeps for the user's speaker: its open id and access token. */
public class AuthToken {
    public String openId;
    public String accessToken;
}

package com.calverex.smart.alexa.authoriza.bean;

/** The authorisation code a device's Alexa sign-in gave, to be exchanged for tokens. */
public class TokenRequest {
    public String authCode;
    public String clientId;
    public String clientSecret;
    public String redirectUri;
    public String devId;
}

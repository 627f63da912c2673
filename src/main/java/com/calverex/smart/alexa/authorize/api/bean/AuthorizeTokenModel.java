package com.calverex.smart.alexa.authorize.api.bean;

/** A device's new Alexa tokens (posted on the event bus). */
public class AuthorizeTokenModel {
    private final String devId;
    private final TokenResponse response;

    public AuthorizeTokenModel(String devId, TokenResponse response) {
        this.devId = devId;
        this.response = response;
    }

    public String getDevId() {
        return devId;
    }

    public TokenResponse getResponse() {
        return response;
    }
}

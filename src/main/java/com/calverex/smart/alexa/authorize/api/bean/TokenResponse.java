package com.calverex.smart.alexa.authorize.api.bean;

/** Amazon's token answer; expires_in is made an absolute time (seconds) before it is kept. */
public class TokenResponse {
    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String token_type;
    /** 0 from an authorisation code, 1 from a refresh. */
    public int from_type;
}

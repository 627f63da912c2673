package com.calverex.smart.alexa.authoriza.bean;

/** A device's Alexa tokens as kept on the phone, with the client they were issued to. */
public class TokenData {
    public String access_token;
    public String refresh_token;
    /** When the access token expires, in seconds since 1970. */
    public long expires_in;
    public String token_type;
    public String client_id;
    public String client_code;
}

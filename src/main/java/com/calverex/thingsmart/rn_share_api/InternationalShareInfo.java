package com.calverex.thingsmart.rn_share_api;

/** A share to an international platform: the platform, the content type and the local item. */
public class InternationalShareInfo {
    public String platformType;
    public String contentType;
    public String targetUrl;
}

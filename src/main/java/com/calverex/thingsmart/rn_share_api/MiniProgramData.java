package com.calverex.thingsmart.rn_share_api;

/** A WeChat mini program to share: its user name, cover image, fallback web page and type. */
public class MiniProgramData {
    public String userName;
    public String hdImagePath;
    public String webPageUrl;
    public boolean withShareTicket;
    public int miniProgramType;
}

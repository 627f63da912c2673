package com.calverex.smart.plugin.tunisharemanager.bean;

/** A WeChat mini program to share: its user name, cover image, fallback web page, whether to share with a ticket, and its type (release, test, preview). */
public class MiniProgramInfo {
    public String userName;
    public String hdImagePath;
    public String webPageUrl;
    public boolean withShareTicket;
    public int miniProgramType;
}

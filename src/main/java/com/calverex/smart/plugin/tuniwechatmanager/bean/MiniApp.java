package com.calverex.smart.plugin.tuniwechatmanager.bean;

/** A WeChat mini program to open: its id, the page path, and its type (release, test or preview). */
public class MiniApp {
    public String miniAppId;
    public String path;
    public int miniProgramType;
}

package com.calverex.smart.plugin.tunisharemanager.bean;

/** The result of a direct share: the platform's code and message. */
public class ShareContentResponse {
    public int code;
    public String msg;
}

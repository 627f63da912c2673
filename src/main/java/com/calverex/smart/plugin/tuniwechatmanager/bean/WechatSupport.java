package com.calverex.smart.plugin.tuniwechatmanager.bean;

/** Whether WeChat can be used: installed, and offered as a sign-in in the user's region. */
public class WechatSupport {
    public boolean isSupport;
}

package com.calverex.smart.plugin.tuniphoneclipboardmanager.bean;

/** The clipboard's text as the plugin answers it. */
public class ClipboradDataBean {
    public String data;
}

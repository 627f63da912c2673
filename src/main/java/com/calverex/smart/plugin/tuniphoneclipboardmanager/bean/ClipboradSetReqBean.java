package com.calverex.smart.plugin.tuniphoneclipboardmanager.bean;

/** Text a mini-app puts on the clipboard; a sensitive one is marked so on the clip. */
public class ClipboradSetReqBean {
    public String data;
    public boolean isSensitive;
}

package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** A dialog a mini-app shows, with its buttons' texts and colours; a global one shows over the top activity. */
public class ModalBean {
    public String title;
    public String content;
    public boolean showCancel = true;
    public String cancelText;
    public String cancelColor;
    public String confirmText;
    public String confirmColor;
    public boolean isShowGlobal;
}

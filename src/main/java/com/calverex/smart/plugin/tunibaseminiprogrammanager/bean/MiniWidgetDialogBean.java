package com.calverex.smart.plugin.tunibaseminiprogrammanager.bean;

/** Names one widget dialog a mini-app opened. */
public class MiniWidgetDialogBean {
    public String dialogId;
}

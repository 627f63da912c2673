package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** Which button of the dialog the user tapped. */
public class ModalCallback {
    public boolean confirm;
    public boolean cancel;
}

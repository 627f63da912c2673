package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** The index of the choice the user tapped. */
public class ActionSheetCallback {
    public int tapIndex;
}

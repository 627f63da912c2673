package com.calverex.smart.plugin.tuniphonescreenmanager.bean;

/** Whether the screen stays on while the mini-app shows. */
public class SetKeepScreenOnParam {
    public boolean keepScreenOn;
}

package com.calverex.smart.plugin.tuniasrmanager.bean;

/** Whether a recognition manager is detecting now. */
public class Active {
    public boolean isActive;
}

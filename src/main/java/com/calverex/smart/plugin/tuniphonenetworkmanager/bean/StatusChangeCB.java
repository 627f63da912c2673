package com.calverex.smart.plugin.tuniphonenetworkmanager.bean;

/** A change of the phone's connection, sent to the mini-app as an event. */
public class StatusChangeCB {
    public boolean isConnected;
    public String networkType;
}

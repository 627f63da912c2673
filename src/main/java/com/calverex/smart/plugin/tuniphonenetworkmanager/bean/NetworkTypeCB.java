package com.calverex.smart.plugin.tuniphonenetworkmanager.bean;

/** The phone's network type ("wifi", "4g", "none" ...) and its mobile signal in dBm. */
public class NetworkTypeCB {
    public String networkType;
    public double signalStrength;
}

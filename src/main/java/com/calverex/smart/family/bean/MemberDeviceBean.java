package com.calverex.smart.family.bean;

/**
 * A device a home member may use, with the room it is in and whether the member is bound to it
 * (relation 0 unbound).
 */
public class MemberDeviceBean {
    public String devId;
    public String deviceName;
    public String icon;
    public String room;
    public int relation;
}

package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

/** The device whose upload key is fetched. */
public class InitBean {
    public String deviceId;
}

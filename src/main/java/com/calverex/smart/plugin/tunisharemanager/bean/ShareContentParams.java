package com.calverex.smart.plugin.tunisharemanager.bean;

/** A direct share to a platform: platformType (tiktok), contentType and the local item's identifier. */
public class ShareContentParams {
    public String platformType;
    public String contentType;
    public String localIdentifier;
}

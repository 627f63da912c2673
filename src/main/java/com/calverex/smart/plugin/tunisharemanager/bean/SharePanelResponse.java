package com.calverex.smart.plugin.tunisharemanager.bean;

/** The platform picked on the share panel and whether it is installed. */
public class SharePanelResponse {
    public String platformType;
    public boolean installed;
}

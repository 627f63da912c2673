package com.calverex.smart.plugin.tunisharemanager.bean;

/** Shows the share panel for a content type. */
public class SharePanelParams {
    public String contentType;
}

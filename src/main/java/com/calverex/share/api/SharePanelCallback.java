package com.calverex.share.api;

/** The platform picked on the share panel and whether its app is installed. */
public interface SharePanelCallback {
    void callback(String platform, boolean isInstall);
}

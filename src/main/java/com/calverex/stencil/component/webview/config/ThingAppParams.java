package com.calverex.stencil.component.webview.config;

/**
 * The app's parameters that web pages are told.
 */
public class ThingAppParams {
    public String random1;
    public String random2;
    public String ttid;
    public String appKey;
    public String appTag;
    public String appVersion;
}

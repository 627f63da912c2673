package com.calverex.smart.intelligence.api.bean;

import java.io.Serializable;

/**
 * A mini program widget shown on the smart page: the mini program it belongs to and the widget's
 * page path inside it.
 */
public class MiniProgramWidgetBean implements Serializable {
    private String appId;
    private String name;
    private String widgetPath;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWidgetPath() { return widgetPath; }
    public void setWidgetPath(String widgetPath) { this.widgetPath = widgetPath; }
}

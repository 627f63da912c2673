package com.calverex.smart.plugin.tunibaseminiprogrammanager.bean;

/** A mini-app widget to show in a dialog, for a device or group, and how the dialog behaves. */
public class MiniWidgetDeploysBean {

    public enum VersionType {
        RELEASE, TRIAL, DEVELOP
    }

    public enum Position {
        BOTTOM, CENTER, TOP
    }

    public String dialogId;
    public String appId;
    public String pagePath;
    public String deviceId;
    public String groupId;
    public String style;
    public String version;
    public VersionType versionType;
    public boolean autoCache;
    public Position position = Position.BOTTOM;
    public boolean autoDismiss;
}

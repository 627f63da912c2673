package com.calverex.smart.migration.bean;

/** A gateway offered as the migration target: its id (the code the migration takes), name, icon and whether it is picked. */
public class GatewayBean {
    private String devId;
    private String name;
    private String iconUrl;
    private boolean selected;

    public GatewayBean(String devId, String name, String iconUrl) {
        this.devId = devId;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.calverex.smart.intelligence.api.bean;

import java.io.Serializable;

/**
 * One mini program offered on a smart-home page (an entry of the page config's "miniprograms"
 * array): its id, name, icon and where it opens.
 */
public class IntelligenceBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String url;
    private String appId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
}

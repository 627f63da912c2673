package com.calverex.smart.device.accessories.bean;

/** An accessory fitted to a device: its name, icon, key (MAC address) and business type. */
public class AccessoryBean implements java.io.Serializable {
    private String name;
    private String icon;
    private String key;
    private int bizType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

}

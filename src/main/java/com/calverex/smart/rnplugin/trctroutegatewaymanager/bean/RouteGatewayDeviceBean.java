package com.calverex.smart.rnplugin.trctroutegatewaymanager.bean;

/**
 * One device seen by a route gateway, as its panel lists it: the MAC (lower case, without colons),
 * name, IP address and Wi-Fi band the router reports; type "0" with the home device's id and icon
 * when it is one of the home's devices, "1" otherwise.
 */
public class RouteGatewayDeviceBean {
    private String id;
    private String mac;
    private String name;
    private String icon;
    private String ipAddr;
    private String type;
    private int wifiType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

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

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }
}

/*
 * Request body for bindDevice. Several fields have initial values: address, lat, lon, domain 2 and
 * paringType 0. A form sent with only the device fields set therefore still carries those defaults
 * instead of nulls. When serialized with fastjson, the @JSONField annotation sends siteId under
 * the key site_id.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 绑定设备/更新绑定设备信息req类
 */
@SuppressWarnings("unused")
public class RangeHoodBindDeviceRequestForm implements INoProguard {

    /**
     * address :
     * deviceId :
     * domain : 2
     * equName :
     * equStr :
     * equType :
     * groupName :
     * homeId :
     * lat :
     * lon :
     * paringType : 0
     * siteId :
     * ssid :
     */

    private String address = "\u4e0a\u6d77\u5e02\u6768\u6d66\u533a";

    private String deviceId;

    /**
     * Defaults to 2, and setDomain can replace it with any int, since nothing here limits the
     * value.
     */
    private int domain = 2;

    private String equName;

    private String equStr;

    private String equType;

    private String groupName;

    /**
     * homeId is a primitive long, so an unset home id is serialized as 0 rather than left out.
     */
    private long homeId;

    /**
     * This default coordinate string, its lon partner and the default address are all sent unless
     * setLat, setLon or setAddress overwrite them first.
     */
    private String lat = "31.26249227203098";

    private String lon = "121.5147363989814";

    /**
     * The explicit 0 equals the int default, so the initializer changes nothing at runtime.
     */
    private int paringType = 0;
    // 站点ID
    @JSONField(name = "site_id")
    private int siteId;
    // 热点名称
    private String ssid;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDomain() {
        return domain;
    }

    public void setDomain(int domain) {
        this.domain = domain;
    }

    public String getEquName() {
        return equName;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public String getEquStr() {
        return equStr;
    }

    public void setEquStr(String equStr) {
        this.equStr = equStr;
    }

    public String getEquType() {
        return equType;
    }

    public void setEquType(String equType) {
        this.equType = equType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getParingType() {
        return paringType;
    }

    public void setParingType(int paringType) {
        this.paringType = paringType;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}

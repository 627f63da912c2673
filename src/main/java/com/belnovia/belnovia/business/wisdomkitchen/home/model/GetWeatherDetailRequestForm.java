package com.belnovia.belnovia.business.wisdomkitchen.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 按经纬度查询天气。
 */
public class GetWeatherDetailRequestForm implements INoProguard {

    /**
     * 纬度
     */
    private String lat;

    /**
     * 经度
     */
    private String lon;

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
}

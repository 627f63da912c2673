package com.belnovia.belnovia.web.bean;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * getLocation 的回答：保存的经纬度，success 1 表示有定位
 */
public class LocationInfoBean implements INoProguard {

    private String lat;

    private String lng;

    private int success;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}

package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request form for the region of a map coordinate.
 */
public class ReqRegionByCoordinateForm implements INoProguard {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

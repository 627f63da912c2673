package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Region ids and names found for a map coordinate.
 */
public class RegionByCoordinateBean implements INoProguard {
    @JSONField(name = "city_id")
    private long cityId;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "district_id")
    private long districtId;
    @JSONField(name = "district_name")
    private String districtName;
    @JSONField(name = "province_id")
    private long provinceId;
    @JSONField(name = "province_name")
    private String provinceName;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}

/*
 * Holds one picked address as ids and names for four levels: province, city, district and street.
 * fastjson maps the public fields to snake_case JSON keys, and Serializable lets the whole object
 * be passed as one value. The Parcel constructor rebuilds an instance from a fixed field order,
 * and the getters and setters read and write the same public fields.
 */
package com.belnovia.belnovia.widget.addresspicker.bean;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

/**
 * Describe: 基础地址参数
 */
public class BaseAddressParam implements INoProguard, Serializable {
    /**
     * Ids stay 0 and names stay null until they are set, either by JSON, by a setter or by the
     * Parcel constructor.
     */
    @JSONField(name = "province_id")
    public long provinceId;
    @JSONField(name = "city_id")
    public long cityId;
    @JSONField(name = "district_id")
    public long districtId;
    @JSONField(name = "street_id")
    public long streetId;
    @JSONField(name = "province_name")
    public String provinceName;
    @JSONField(name = "city_name")
    public String cityName;
    /**
     * The field, getter and setter all use the spelling districName, while the JSON key is
     * district_name, so renaming the Java field leaves the JSON mapping unchanged.
     */
    @JSONField(name = "district_name")
    public String districName;
    @JSONField(name = "street_name")
    public String streetName;

    public BaseAddressParam() {            // 无参构造
    }

    /**
     * 有参构造
     */
    public BaseAddressParam(Parcel in) {

        // Reads four longs and then four strings, in the order province, city, district, street.
        // Any Parcel given here must have been written in exactly this order, or the values land
        // in the wrong fields.
        this.provinceId = in.readLong();
        this.cityId = in.readLong();
        this.districtId = in.readLong();
        this.streetId = in.readLong();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districName = in.readString();
        this.streetName = in.readString();
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistricName() {
        return districName;
    }

    public long getDistrictId() {
        return districtId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public long getStreetId() {
        return streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistricName(String districName) {
        this.districName = districName;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreetId(long streetId) {
        this.streetId = streetId;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}

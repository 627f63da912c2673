/*
 * Holds a place's country, city, language, phone-code and address strings, and keeps its
 * coordinates in a LocationComplianceBean. Latitude and longitude pass through that bean in both
 * directions: the setters hand raw values to its static compliance helpers, and the getters read
 * back only the two-decimal coarse values. getLocation wraps those same coarse values in an
 * Android Location. Replacing the inner bean with null is allowed; the getters then fall back to
 * NO_VALUE, and the next setLat or setLon builds a fresh bean.
 */
package com.calverex.stencil.bean.location;

import android.location.Location;

import com.alibaba.fastjson.annotation.JSONField;
import com.calverex.smart.android.mvp.bean.IBean;

public class LocationBean implements IBean {
    /**
     * 没有值时取值 0.0
     */
    public static final double NO_VALUE = 0.0d;


    /**
     * Created eagerly so a freshly built or deserialized bean answers getLat and getLon with the
     * inner bean's values, which are 0.0 until set, rather than NO_VALUE through the null branch.
     */
    private LocationComplianceBean locationComplianceBean = new LocationComplianceBean();

    private String countryCode;
    private String countryName;
    private String cityCode;
    private String cityName;
    private String lang;
    private String phoneCode;
    private String address;


    @Deprecated
    private double lon;
    @Deprecated
    private double lat;

    /**
     * 返回低精度纬度
     * 使用 {@link LocationComplianceBean#getCoarseLat()}  {@link LocationComplianceBean#getFineLat() }
     */
    public double getLat() {
        // Reads the coarse value, not the fine one, so a caller that set 30.123456 gets back
        // 30.12.
        return null != locationComplianceBean ? locationComplianceBean.getCoarseLat() : NO_VALUE;
    }

    /**
     * 转成 Location 对象使用，取低精度坐标
     *
     * @see LocationComplianceBean
     */
    @JSONField(serialize = false)
    public Location getLocation() {
        // Builds a new Location on every call with the provider string "THING", using only the
        // coarse pair. The JSONField annotation above keeps fastjson from writing a "location"
        // property during serialization.
        Location location = new Location("THING");
        location.setLatitude(null != locationComplianceBean ? locationComplianceBean.getCoarseLat() : NO_VALUE);
        location.setLongitude(null != locationComplianceBean ? locationComplianceBean.getCoarseLon() : NO_VALUE);

        return location;
    }

    /**
     * 返回低精度经度
     * 使用 {@link LocationComplianceBean#getCoarseLon()}  {@link LocationComplianceBean#getFineLon() }
     */
    public double getLon() {
        return null != locationComplianceBean ? locationComplianceBean.getCoarseLon() : NO_VALUE;
    }

    /**
     * 通过 {@link LocationComplianceBean#complianceLat(LocationComplianceBean, double)} 赋值
     */
    public void setLat(double lat) {
        // Rebuilds the inner bean if setLocationComplianceBean(null) cleared it. The helper
        // ignores an input of exactly 0, so setLat(0) leaves any earlier latitude in place. For
        // 30.123456 it stores coarse 30.12 and fine 30.123456.
        if (null == locationComplianceBean)
            locationComplianceBean = new LocationComplianceBean();
        LocationComplianceBean.complianceLat(locationComplianceBean, lat);
    }

    /**
     * 通过 {@link LocationComplianceBean#complianceLon(LocationComplianceBean, double)} 赋值
     */
    public void setLon(double lon) {
        // Same path as setLat for longitude: a null bean is rebuilt, 0 is ignored, and a value
        // such as 120.1 with at most two decimals becomes the coarse value only.
        if (null == locationComplianceBean)
            locationComplianceBean = new LocationComplianceBean();
        LocationComplianceBean.complianceLon(locationComplianceBean, lon);
    }

    @Override
    public String toString() {
        // The lon and lat shown come from the getters, so they are the coarse values. cityCode,
        // lang and address are not printed.
        return new StringBuilder("LocationBean{" +
                "countryCode='").append(countryCode).append('\'' +
                ", countryName='").append(countryName).append('\'' +
                ", cityName='").append(cityName).append('\'' +
                ", phoneCode='").append(phoneCode).append('\'' +
                ", lon=").append(getLon()).append(
                ", lat=").append(getLat()).append(
                ", locationComplianceBean=").append(
                locationComplianceBean).append(
                '}'
        ).toString();
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLang() {
        return lang;
    }

    public LocationComplianceBean getLocationComplianceBean() {
        return locationComplianceBean;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Accepts null; until setLat or setLon runs again, getLat, getLon and getLocation report
     * NO_VALUE.
     */
    public void setLocationComplianceBean(LocationComplianceBean locationComplianceBean) {
        this.locationComplianceBean = locationComplianceBean;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}

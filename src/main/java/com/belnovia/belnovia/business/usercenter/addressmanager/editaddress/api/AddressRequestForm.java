/*
 * Carries the form for saving an address, sent as the JSON body of EditAddressApi's addAddress,
 * saveAddress and editConsignee calls. fastjson maps each field with a JSONField annotation to the
 * snake_case key it names, and the rest go out under their field names. The class is a plain
 * holder with one getter and one setter per field and no checks, so callers set every value they
 * need before sending. Unset numeric fields go out as 0.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <pre>
 *     desc   : 保存地址表单数据
 * </pre>
 */
public class AddressRequestForm implements INoProguard {

    /**
     * Goes out as "address_id". It stays 0 unless it is set.
     */
    @JSONField(name = "address_id")
    private long addressId;
    /**
     * name, mobile and address carry no annotation, so their JSON keys match the field names.
     */
    private String name;
    private String mobile;
    @JSONField(name = "province_id")
    private long provinceId;
    @JSONField(name = "city_id")
    private long cityId;
    @JSONField(name = "district_id")
    private long districtId;
    @JSONField(name = "street_id")
    private long streetId;
    private String address;
    @JSONField(name = "is_default")
    private int isDefault;
    @JSONField(name = "is_example")
    private int isExample;
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**
     * The token travels inside the request body, not in a header.
     */
    private String token;

    public String getAddress() {
        return address;
    }

    public long getAddressId() {
        return addressId;
    }

    public long getCityId() {
        return cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsExample() {
        return isExample;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getStreetId() {
        return streetId;
    }

    public String getToken() {
        return token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsExample(int isExample) {
        this.isExample = isExample;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setStreetId(long streetId) {
        this.streetId = streetId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds the address-list response as parsed with fastjson: a wrapper around one list of address
 * entries. Each entry extends BaseAddressParam, which supplies the region ids and names, and adds
 * contact, status, tag and location fields. JSONField names map the snake_case keys of the
 * response onto the Java fields. The list screen reads isDefault and isActive as flags and passes
 * whole entries between screens as Serializable extras.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.widget.addresspicker.bean.BaseAddressParam;

import java.io.Serializable;
import java.util.List;

public class MyAddressBean implements INoProguard, Serializable {

    /**
     * Left null when the response has no list key, so callers must check before iterating.
     */
    private List<AddressListBean> list;

    public List<AddressListBean> getList() {
        return list;
    }

    public void setList(List<AddressListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MyAddressBean{" +
                "list=" + list +
                '}';
    }

    /**
     * One address row; it has to stay Serializable because the list screen puts it into Intent
     * extras and router arguments.
     */
    public static class AddressListBean extends BaseAddressParam {

        /**
         * Read from address_id; as a primitive, a missing key leaves it 0.
         */
        @JSONField(name = "address_id")
        private long addressId;
        private String name;
        private String mobile;
        /**
         * The list adapter treats 1 as the default address; any other value, including the 0 left
         * by a missing key, hides the default badge.
         */
        @JSONField(name = "is_default")
        private int isDefault;
        // 地址是否生效
        @JSONField(name="is_active")
        private int isActive;
        /**
         * Kept as a String as received from osl_seq.
         */
        @JSONField(name="osl_seq")
        private String oslSeq;
        private int tag;

        private String zipcode;

        private String address;
        /**
         * Coordinates are kept as the strings received, so any numeric use has to parse them
         * first.
         */
        private String longitude;
        private String latitude;

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }



        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
        public String getOslSeq() {
            return oslSeq;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }


        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        @Override
        public String toString() {
            // Includes the region fields inherited from BaseAddressParam, but not isActive, oslSeq
            // or the street name, so log output does not show them.
            return "AddressListBean{" +
                    "addressId=" + addressId +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", provinceId='" + provinceId + '\'' +
                    ", cityId='" + cityId + '\'' +
                    ", districtId='" + districtId + '\'' +
                    ", streetId='" + streetId + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", districName='" + districName + '\'' +
                    ", address='" + address + '\'' +
                    ", zipcode='" + zipcode + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", isDefault=" + isDefault +
                    ", tag=" + tag +
                    '}';
        }
    }
}

/*
 * Holds a list of stores for the order confirmation. Each row gives the store's region codes with
 * their display text, street address, coordinates, service hours and selection state. Both the
 * outer class and ListBean implement Serializable, which lets the whole list be put into an Intent
 * or Bundle; each element must be Serializable too, or writing the list fails. fastjson maps the
 * _str, detail_address and service_time keys through annotations and the rest by field name.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;
import java.util.List;

public class StoreListBean implements INoProguard, Serializable {

    /**
     * Stays null until setList is called or the JSON supplies list, so callers reading it must
     * allow for null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }



    public static class ListBean implements INoProguard, Serializable {

        /**
         * city, district and province hold numeric values, each paired with a readable name in the
         * matching _str field.
         */
        private long city;
        @JSONField(name = "city_str")
        private String cityStr;
        @JSONField(name = "detail_address")
        private String detailAddress;
        private long district;
        @JSONField(name = "district_str")
        private String districtStr;
        private long id;
        /**
         * Coordinates are kept as text, exactly as received; nothing here parses or checks them.
         */
        private String lat;
        private String lng;
        private String name;
        private long province;
        @JSONField(name = "province_str")
        private String provinceStr;
        /**
         * An int flag rather than a boolean; nothing in this class limits it to particular values.
         */
        private int selected;
        @JSONField(name = "service_time")
        private String serviceTime;


        public long getCity() {
            return city;
        }

        public void setCity(long city) {
            this.city = city;
        }

        public String getCityStr() {
            return cityStr;
        }

        public void setCityStr(String cityStr) {
            this.cityStr = cityStr;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public long getDistrict() {
            return district;
        }

        public void setDistrict(long district) {
            this.district = district;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public void setDistrictStr(String districtStr) {
            this.districtStr = districtStr;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getProvince() {
            return province;
        }

        public void setProvince(long province) {
            this.province = province;
        }

        public String getProvinceStr() {
            return provinceStr;
        }

        public void setProvinceStr(String provinceStr) {
            this.provinceStr = provinceStr;
        }

        /**
         * The store's shop code; the store list matches the picked and the default store by it. A region the order
         * confirmation builds from the buyer's address names no store, so its code matches none.
         */
        private String shopCode = "";
        /** 1 on the row of the buyer's default store, 0 on the others. */
        private int defaultFlag;

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        /**
         * defaultFlag has a setter here but no getter, so code outside this class can set the flag
         * but cannot read it through this class.
         */
        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        /**
         * Service hours are free text under service_time; no format is imposed.
         */
        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
    }
}

package com.belnovia.belnovia.business.order.logistics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Tracking of one parcel: express company and number, delivery status, whether it is signed for
 * (is_sign 1), the receiver and the tracking history, newest first.
 */
public class OrderLogisticsDetailBean implements INoProguard {

    @JSONField(name = "express_no")
    private String expressNo;
    @JSONField(name = "express_company_name")
    private String expressCompanyName;
    @JSONField(name = "delivery_status_name")
    private String deliveryStatusName;
    @JSONField(name = "is_sign")
    private int isSign;
    private ConsigneeBean consignee;
    @JSONField(name = "express_history")
    private List<ExpressHistoryBean> expressHistory;

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getDeliveryStatusName() {
        return deliveryStatusName;
    }

    public void setDeliveryStatusName(String deliveryStatusName) {
        this.deliveryStatusName = deliveryStatusName;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public void setConsignee(ConsigneeBean consignee) {
        this.consignee = consignee;
    }

    public List<ExpressHistoryBean> getExpressHistory() {
        return expressHistory;
    }

    public void setExpressHistory(List<ExpressHistoryBean> expressHistory) {
        this.expressHistory = expressHistory;
    }

    /**
     * Receiver of the parcel; handed to the logistics page as a Parcelable extra.
     */
    public static class ConsigneeBean implements INoProguard, Parcelable {

        private String name;
        private String mobile;
        @JSONField(name = "province_name")
        private String provinceName;
        @JSONField(name = "city_name")
        private String cityName;
        @JSONField(name = "district_name")
        private String districtName;
        @JSONField(name = "street_name")
        private String streetName;
        private String address;

        public static final Creator<ConsigneeBean> CREATOR = new Creator<ConsigneeBean>() {
            @Override
            public ConsigneeBean createFromParcel(Parcel in) {
                return new ConsigneeBean(in);
            }

            @Override
            public ConsigneeBean[] newArray(int size) {
                return new ConsigneeBean[size];
            }
        };

        public ConsigneeBean() {
        }

        protected ConsigneeBean(Parcel in) {
            name = in.readString();
            mobile = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            districtName = in.readString();
            streetName = in.readString();
            address = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(provinceName);
            dest.writeString(cityName);
            dest.writeString(districtName);
            dest.writeString(streetName);
            dest.writeString(address);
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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One tracking step: what happened and when.
     */
    public static class ExpressHistoryBean implements INoProguard {

        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}

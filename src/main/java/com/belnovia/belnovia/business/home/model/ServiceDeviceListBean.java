/*
 * Carries a list of service device records between components: each record is a flat set of
 * strings plus one int, filled from JSON by fastjson and copied across Android Parcels. The outer
 * bean writes its list with writeTypedList and rebuilds it through the inner class's CREATOR, so
 * the two parcel paths depend on each other. Inside each record, writeToParcel and the Parcel
 * constructor must keep the same field order. Setters store the references they are given.
 */
package com.belnovia.belnovia.business.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ServiceDeviceListBean implements INoProguard, Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ServiceDeviceListBean> CREATOR =
            new Creator<ServiceDeviceListBean>() {
                @Override
                public ServiceDeviceListBean createFromParcel(Parcel in) {
                    return new ServiceDeviceListBean(in);
                }

                @Override
                public ServiceDeviceListBean[] newArray(int size) {
                    return new ServiceDeviceListBean[size];
                }
            };
    /**
     * Stays null when built by the no-arg constructor and never set; a null list is written as a
     * -1 length and read back as null, so null survives a round trip.
     */
    private List<ServiceDeviceBean> list;

    public ServiceDeviceListBean() {
    }

    /**
     * Reverses writeToParcel, handing each element to ServiceDeviceBean.CREATOR; an empty list
     * comes back as an empty ArrayList.
     */
    public ServiceDeviceListBean(Parcel in) {
        list = in.createTypedArrayList(ServiceDeviceBean.CREATOR);
    }

    public List<ServiceDeviceBean> getList() {
        return list;
    }

    public void setList(List<ServiceDeviceBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each element through its own writeToParcel, which the
        // Parcel constructor reads back in the same sequence.
        dest.writeTypedList(list);
    }

    /**
     * One device record; JSON keys match the field names except img_url and device_type, which are
     * mapped by JSONField.
     */
    public static class ServiceDeviceBean implements INoProguard, Parcelable {
        public static final Creator<ServiceDeviceBean> CREATOR =
                new Creator<ServiceDeviceBean>() {
                    @Override
                    public ServiceDeviceBean createFromParcel(Parcel in) {
                        return new ServiceDeviceBean(in);
                    }

                    @Override
                    public ServiceDeviceBean[] newArray(int size) {
                        return new ServiceDeviceBean[size];
                    }
                };
        private String pkid;
        private String modelid;

        @JSONField(name = "img_url")
        private String imgUrl;

        private String restype;
        private String restname;
        private String brandname;
        private String factory;
        private String resid;
        private String selldate;
        /**
         * The only numeric field: unlike the strings it defaults to 0 rather than null when the
         * key is absent, and it is parcelled with writeInt between selldate and deviceType.
         */
        private int sellyear;
        @JSONField(name = "device_type")
        private String deviceType;

        public ServiceDeviceBean() {
        }

        /**
         * Reads the eleven values in exactly the order writeToParcel writes them: pkid, modelid,
         * imgUrl, restype, restname, brandname, factory, resid, selldate, sellyear, deviceType. A
         * new field has to go at the same position in both methods, otherwise every later value
         * shifts, for example a string slot being read by readInt.
         */
        public ServiceDeviceBean(Parcel in) {
            pkid = in.readString();
            modelid = in.readString();
            imgUrl = in.readString();
            restype = in.readString();
            restname = in.readString();
            brandname = in.readString();
            factory = in.readString();
            resid = in.readString();
            selldate = in.readString();
            sellyear = in.readInt();
            deviceType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getModelid() {
            return modelid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getResid() {
            return resid;
        }

        public void setResid(String resid) {
            this.resid = resid;
        }

        public String getRestname() {
            return restname;
        }

        public void setRestname(String restname) {
            this.restname = restname;
        }

        public String getRestype() {
            return restype;
        }

        public void setRestype(String restype) {
            this.restype = restype;
        }

        public String getSelldate() {
            return selldate;
        }

        public void setSelldate(String selldate) {
            this.selldate = selldate;
        }

        public int getSellyear() {
            return sellyear;
        }

        public void setSellyear(int sellyear) {
            this.sellyear = sellyear;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must mirror the Parcel constructor; null strings are written as null markers
            // and read back as null.
            dest.writeString(pkid);
            dest.writeString(modelid);
            dest.writeString(imgUrl);
            dest.writeString(restype);
            dest.writeString(restname);
            dest.writeString(brandname);
            dest.writeString(factory);
            dest.writeString(resid);
            dest.writeString(selldate);
            dest.writeInt(sellyear);
            dest.writeString(deviceType);
        }
    }
}

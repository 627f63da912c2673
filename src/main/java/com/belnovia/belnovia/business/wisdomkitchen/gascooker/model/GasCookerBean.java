/*
 * Holds the cooker-state response of GasCookerApi's readState/V3 call. It has two parts: a
 * CookerDeviceBean with the cooker's id, status and paired zuoZao/youZao strings, and a
 * BindLoopDeviceBean describing the bound loop device. All three classes are Parcelable. The outer
 * class writes each nested bean with writeParcelable and reads it back with readParcelable using
 * that bean's class loader. Each nested class parcels its own fields in a fixed order.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

public class GasCookerBean implements Parcelable, INoProguard {

    /**
     * Apart from deviceStatus, every field is an unparsed String. The zuoZao and youZao fields
     * come in matching pairs for State, HuoLi, Time and GuZhang.
     */
    public static class CookerDeviceBean implements Parcelable, INoProguard {

        private String deviceId;
        /**
         * deviceStatus is the only int in this bean and is 0 until set or read from a parcel.
         */
        private int deviceStatus;
        private String zuoZaoState;
        private String youZaoState;
        private String zuoZaoHuoLi;
        private String youZaoHuoLi;
        private String zuoZaoTime;
        private String youZaoTime;
        private String zuoZaoGuZhang;
        private String youZaoGuZhang;

        public CookerDeviceBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is deviceId, then deviceStatus, then each pair with zuoZao before youZao.
            // The Parcel constructor mirrors it line for line. Reordering a pair on one side only
            // would swap the two values silently, since both are strings.
            dest.writeString(this.deviceId);
            dest.writeInt(this.deviceStatus);
            dest.writeString(this.zuoZaoState);
            dest.writeString(this.youZaoState);
            dest.writeString(this.zuoZaoHuoLi);
            dest.writeString(this.youZaoHuoLi);
            dest.writeString(this.zuoZaoTime);
            dest.writeString(this.youZaoTime);
            dest.writeString(this.zuoZaoGuZhang);
            dest.writeString(this.youZaoGuZhang);
        }

        /**
         * Must read in the writeToParcel order. deviceStatus is the only readInt and comes second
         * in the sequence.
         */
        public CookerDeviceBean(Parcel in) {
            this.deviceId = in.readString();
            this.deviceStatus = in.readInt();
            this.zuoZaoState = in.readString();
            this.youZaoState = in.readString();
            this.zuoZaoHuoLi = in.readString();
            this.youZaoHuoLi = in.readString();
            this.zuoZaoTime = in.readString();
            this.youZaoTime = in.readString();
            this.zuoZaoGuZhang = in.readString();
            this.youZaoGuZhang = in.readString();
        }

        /**
         * Found by readParcelable in the outer class through the class name that writeParcelable
         * recorded, and used to construct this bean.
         */
        public static final Creator<CookerDeviceBean> CREATOR = new Creator<CookerDeviceBean>() {
            @Override
            public CookerDeviceBean createFromParcel(Parcel source) {
                return new CookerDeviceBean(source);
            }

            @Override
            public CookerDeviceBean[] newArray(int size) {
                return new CookerDeviceBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public String getYouZaoGuZhang() {
            return youZaoGuZhang;
        }

        public String getYouZaoHuoLi() {
            return youZaoHuoLi;
        }

        public String getYouZaoState() {
            return youZaoState;
        }

        public String getYouZaoTime() {
            return youZaoTime;
        }

        public String getZuoZaoGuZhang() {
            return zuoZaoGuZhang;
        }

        public String getZuoZaoHuoLi() {
            return zuoZaoHuoLi;
        }

        public String getZuoZaoState() {
            return zuoZaoState;
        }

        public String getZuoZaoTime() {
            return zuoZaoTime;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setYouZaoGuZhang(String youZaoGuZhang) {
            this.youZaoGuZhang = youZaoGuZhang;
        }

        public void setYouZaoHuoLi(String youZaoHuoLi) {
            this.youZaoHuoLi = youZaoHuoLi;
        }

        public void setYouZaoState(String youZaoState) {
            this.youZaoState = youZaoState;
        }

        public void setYouZaoTime(String youZaoTime) {
            this.youZaoTime = youZaoTime;
        }

        public void setZuoZaoGuZhang(String zuoZaoGuZhang) {
            this.zuoZaoGuZhang = zuoZaoGuZhang;
        }

        public void setZuoZaoHuoLi(String zuoZaoHuoLi) {
            this.zuoZaoHuoLi = zuoZaoHuoLi;
        }

        public void setZuoZaoState(String zuoZaoState) {
            this.zuoZaoState = zuoZaoState;
        }

        public void setZuoZaoTime(String zuoZaoTime) {
            this.zuoZaoTime = zuoZaoTime;
        }
    }

    /**
     * Describes the device returned as bindLoopDevice. It holds five strings, parcelled in the
     * order deviceId, uuid, categoryName, name, model.
     */
    public static class BindLoopDeviceBean implements Parcelable, INoProguard {

        private String deviceId;
        private String uuid;
        private String categoryName;
        private String name;
        private String model;

        public BindLoopDeviceBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor. All five fields are strings, so a
            // mismatch would not throw but would mislabel values.
            dest.writeString(this.deviceId);
            dest.writeString(this.uuid);
            dest.writeString(this.categoryName);
            dest.writeString(this.name);
            dest.writeString(this.model);
        }

        public BindLoopDeviceBean(Parcel in) {
            this.deviceId = in.readString();
            this.uuid = in.readString();
            this.categoryName = in.readString();
            this.name = in.readString();
            this.model = in.readString();
        }

        public static final Creator<BindLoopDeviceBean> CREATOR = new Creator<BindLoopDeviceBean>() {
            @Override
            public BindLoopDeviceBean createFromParcel(Parcel source) {
                return new BindLoopDeviceBean(source);
            }

            @Override
            public BindLoopDeviceBean[] newArray(int size) {
                return new BindLoopDeviceBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Either field may be null. writeParcelable records null and readParcelable returns null for
     * it, so a response without one of the parts survives parcelling.
     */
    private CookerDeviceBean cookerDevice;
    private BindLoopDeviceBean bindLoopDevice;


    public GasCookerBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the bean's fields, which is why the reader
        // needs a class loader. cookerDevice must stay first to match the reading constructor.
        dest.writeParcelable(this.cookerDevice, flags);
        dest.writeParcelable(this.bindLoopDevice, flags);
    }

    public GasCookerBean(Parcel in) {
        // Each nested class's own loader is passed so the class name written by writeParcelable
        // can be resolved to CookerDeviceBean or BindLoopDeviceBean.
        this.cookerDevice = in.readParcelable(CookerDeviceBean.class.getClassLoader());
        this.bindLoopDevice = in.readParcelable(BindLoopDeviceBean.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild a GasCookerBean. It delegates to the Parcel constructor, which
     * in turn rebuilds both nested beans.
     */
    public static final Creator<GasCookerBean> CREATOR = new Creator<GasCookerBean>() {
        @Override
        public GasCookerBean createFromParcel(Parcel source) {
            return new GasCookerBean(source);
        }

        @Override
        public GasCookerBean[] newArray(int size) {
            return new GasCookerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns null when no bound device was present in the response or the parcel.
     */
    public BindLoopDeviceBean getBindLoopDevice() {
        return bindLoopDevice;
    }

    public CookerDeviceBean getCookerDevice() {
        return cookerDevice;
    }

    public void setBindLoopDevice(BindLoopDeviceBean bindLoopDevice) {
        this.bindLoopDevice = bindLoopDevice;
    }

    public void setCookerDevice(CookerDeviceBean cookerDevice) {
        this.cookerDevice = cookerDevice;
    }
}

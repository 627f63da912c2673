/*
 * Response bean for the usage-statistics query: a list of entries, each pairing a usage date with
 * a usage amount as strings. The outer bean and the nested entry class are both Parcelable. The
 * outer bean writes the whole list as a typed list, and rebuilding it relies on the nested class's
 * CREATOR to recreate each entry. Because each entry writes usageDate before usage, its Parcel
 * constructor must read them in that same order.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

/*
* 获取智能燃气表用量的返回值bean
* */
public class GasMeterUsageBean implements Parcelable, INoProguard {

    private ArrayList<GasMeterUsageListBean> list;

    public ArrayList<GasMeterUsageListBean> getList() {
        return list;
    }

    public void setList(ArrayList<GasMeterUsageListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes the element count, then each element; a null list is written as
        // -1, which makes createTypedArrayList give back null rather than an empty list.
        parcel.writeTypedList(this.list);
    }
    public GasMeterUsageBean(){}
    public GasMeterUsageBean(Parcel parcel) {
        // Needs the nested class's CREATOR to rebuild each element; an empty list comes back as an
        // empty ArrayList.
        this.list = parcel.createTypedArrayList(GasMeterUsageListBean.CREATOR);
    }
    public static final Parcelable.Creator<GasMeterUsageBean> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GasMeterUsageBean(parcel);
        }
        @Override
        public Object[] newArray(int i) {
            return new GasMeterUsageBean[i];
        }
    };

    /**
     * One usage record; both values are kept as strings exactly as received, with no date parsing
     * or number conversion.
     */
    public static class GasMeterUsageListBean implements Parcelable, INoProguard {
        private String usageDate;
        private String usage;

        public String getUsage() {
            return usage;
        }

        public String getUsageDate() {
            return usageDate;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public void setUsageDate(String usageDate) {
            this.usageDate = usageDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // usageDate goes first and usage second, matching the reads in the Parcel constructor
            // below.
            parcel.writeString(this.usageDate);
            parcel.writeString(this.usage);
        }
        public GasMeterUsageListBean(){}
        public GasMeterUsageListBean(Parcel parcel) {
            this.usageDate = parcel.readString();
            this.usage = parcel.readString();
        }
        public static final Parcelable.Creator<GasMeterUsageListBean> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new GasMeterUsageListBean(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return new GasMeterUsageListBean[i];
            }
        };
    }

}

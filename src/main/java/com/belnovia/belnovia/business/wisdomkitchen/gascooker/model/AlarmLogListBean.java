/*
 * Holds the result of GasCookerApi's concentration-log request: a list of time/value entries, each
 * a LogEventInfoBean. Both the outer class and the entry class implement Android's Parcelable, so
 * the result can be passed between components. The outer class writes its list as a typed list and
 * rebuilds it through the entry class's CREATOR, so the two parcel formats must stay in step.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class AlarmLogListBean implements Parcelable, INoProguard {

    /**
     * One log entry. Both fields stay strings as received, and nothing here parses the time or the
     * value.
     */
    public static class LogEventInfoBean implements Parcelable, INoProguard {

        private String time;
        private String value;

        public LogEventInfoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reading constructor below: time first, then value. Because
            // both are strings, swapping only one side would fail silently by putting times into
            // values.
            dest.writeString(this.time);
            dest.writeString(this.value);
        }

        public LogEventInfoBean(Parcel in) {
            this.time = in.readString();
            this.value = in.readString();
        }

        public static final Creator<LogEventInfoBean> CREATOR = new Creator<LogEventInfoBean>() {
            @Override
            public LogEventInfoBean createFromParcel(Parcel source) {
                return new LogEventInfoBean(source);
            }

            @Override
            public LogEventInfoBean[] newArray(int size) {
                return new LogEventInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private List<LogEventInfoBean> list;

    public AlarmLogListBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count, and createTypedArrayList reads that back as null,
        // so a missing list survives the round trip.
        dest.writeTypedList(this.list);
    }

    public AlarmLogListBean(Parcel in) {
        this.list = in.createTypedArrayList(LogEventInfoBean.CREATOR);
    }

    public static final Creator<AlarmLogListBean> CREATOR = new Creator<AlarmLogListBean>() {
        @Override
        public AlarmLogListBean createFromParcel(Parcel source) {
            return new AlarmLogListBean(source);
        }

        @Override
        public AlarmLogListBean[] newArray(int size) {
            return new AlarmLogListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<LogEventInfoBean> getList() {
        return list;
    }

    public void setList(List<LogEventInfoBean> list) {
        this.list = list;
    }
}

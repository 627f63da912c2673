/*
 * Holds one sensor item for display, with a DP id, an icon address and a text. Instances travel by
 * Java serialization or as an Android Parcel, and equality covers all three fields.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class SensorUIBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1;
    //DP ID
    private String dpId;
    //图标地址
    private String icon;
    //显示内容
    private String content;

    public SensorUIBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SensorUIBean)) return false;
        SensorUIBean that = (SensorUIBean) o;
        // True only when icon, dpId and content all match, with null matching null; the double
        // negation reduces to a plain AND of the three Objects.equals checks.
        return !(!Objects.equals(icon, that.icon) || !Objects.equals(dpId, that.dpId)
                || !Objects.equals(content, that.content));
    }

    @NonNull
    @Override
    public String toString() {
        return "SensorUIBean{" +
                "icon='" + icon + '\'' +
                ", content='" + content + '\'' +
                ", dpId='" + dpId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The Parcel constructor reads dpId, icon and content in this same order; all three are
        // strings, so a mismatch would not fail but would only scramble the fields.
        dest.writeString(this.dpId);
        dest.writeString(this.icon);
        dest.writeString(this.content);
    }

    public SensorUIBean(Parcel in) {
        this.dpId = in.readString();
        this.icon = in.readString();
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getDpId() {
        return dpId;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int hashCode() {
        // Hashes icon and content but not dpId; equal beans still hash alike, while beans that
        // differ only in dpId share a hash.
        return Objects.hash(icon, content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public static final Parcelable.Creator<SensorUIBean> CREATOR = new Creator<SensorUIBean>() {
        @Override
        public SensorUIBean createFromParcel(Parcel source) {
            return new SensorUIBean(source);
        }

        @Override
        public SensorUIBean[] newArray(int size) {
            return new SensorUIBean[size];
        }
    };
}

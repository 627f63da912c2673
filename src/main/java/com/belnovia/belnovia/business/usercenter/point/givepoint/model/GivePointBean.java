/*
 * Holds the packet id returned when a group packet is created, mapped from the JSON key packet_id.
 * As a Parcelable it can be passed between Android components.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 赠送积分bean
 */
public class GivePointBean implements Parcelable, INoProguard {

    public static final Creator<GivePointBean> CREATOR = new Creator<GivePointBean>() {
        @Override
        public GivePointBean createFromParcel(Parcel in) {
            return new GivePointBean(in);
        }

        @Override
        public GivePointBean[] newArray(int size) {
            return new GivePointBean[size];
        }
    };

    @JSONField(name = "packet_id")
    private String packetId; // 返回的群红包id

    /**
     * This reads fields in the order writeToParcel writes them. Any new field must be added at the
     * same position in both methods.
     */
    public GivePointBean(Parcel in) {
        packetId = in.readString();
    }

    public GivePointBean() {
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packetId);
    }

}

/*
 * Holds the gateway list returned by the supportGateway request, each gateway a GatewayStatusBean
 * with model, state, device id, device name and room id as strings. The outer bean parcels the
 * list with writeTypedList and rebuilds it with createTypedArrayList through the nested CREATOR,
 * so each gateway is written and read by the nested class's own methods.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GatewayStatusListBean implements Parcelable, INoProguard{
    /**
     * May be null; writeTypedList records a null list and createTypedArrayList restores it as
     * null, while an empty list stays empty.
     */
    private List<GatewayStatusBean> gateways;

    public GatewayStatusListBean() {
    }

    public GatewayStatusListBean(Parcel in) {
        // Uses GatewayStatusBean.CREATOR to rebuild each element in the order it was written.
        gateways = in.createTypedArrayList(GatewayStatusBean.CREATOR);
    }

    public static final Creator<GatewayStatusListBean> CREATOR = new Creator<GatewayStatusListBean>() {
        @Override
        public GatewayStatusListBean createFromParcel(Parcel in) {
            return new GatewayStatusListBean(in);
        }

        @Override
        public GatewayStatusListBean[] newArray(int size) {
            return new GatewayStatusListBean[size];
        }
    };

    public List<GatewayStatusBean> getGateways() {
        return gateways;
    }

    public void setGateways(List<GatewayStatusBean> gateways) {
        this.gateways = gateways;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(gateways);
    }

    /**
     * State is kept as a string here, unlike the int state in AqaraBindStatusBean.
     */
    public static class GatewayStatusBean implements Parcelable, INoProguard{
        /**
         * model : JB-AS008-D04-PL
         * state : 0
         * did : "DEVICE_ID"
         * deviceName : "aqara_4407"
         * roomId : "ROOM_ID"
         */

        private String model;
        private String state;
        private String did;
        private String deviceName;
        private String roomId;

        public GatewayStatusBean() {
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(model);
            parcel.writeString(state);
            parcel.writeString(did);
            parcel.writeString(deviceName);
            parcel.writeString(roomId);
        }

        public GatewayStatusBean(Parcel in) {
            model = in.readString();
            state = in.readString();
            did = in.readString();
            deviceName = in.readString();
            roomId = in.readString();
        }

        /**
         * Used by the outer list bean to rebuild each gateway from the Parcel.
         */
        public static final Creator<GatewayStatusBean> CREATOR = new Creator<GatewayStatusBean>() {
            @Override
            public GatewayStatusBean createFromParcel(Parcel in) {
                return new GatewayStatusBean(in);
            }

            @Override
            public GatewayStatusBean[] newArray(int size) {
                return new GatewayStatusBean[size];
            }
        };

        public String getDeviceName() {
            return deviceName;
        }

        public String getDid() {
            return did;
        }

        public String getModel() {
            return model;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getState() {
            return state;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

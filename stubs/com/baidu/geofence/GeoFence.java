// Stand-in for Baidu's location SDK geofences (com.baidu.geofence, not served): one round fence
// (centre, radius in metres, the caller's tag) as fence events carry it.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

public class GeoFence implements Parcelable {

    /** A fence event's status: the device is inside the fence. */
    public static final int STATUS_IN = 1;
    /** A fence event's status: the device is outside the fence. */
    public static final int STATUS_OUT = 2;

    private final String fenceId;
    private final String customId;
    private final double latitude;
    private final double longitude;
    private final float radius;

    public GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this(fenceId, customId, center.getLatitude(), center.getLongitude(), radius);
    }

    private GeoFence(String fenceId, String customId, double latitude, double longitude, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return new DPoint(latitude, longitude);
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            return new GeoFence(in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readFloat());
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}

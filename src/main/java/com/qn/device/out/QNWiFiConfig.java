/*
 * Carries a Wi-Fi network name and password through Android Parcels; the Parcel constructor reads
 * ssid then password, the order writeToParcel writes them, so the two must change together.
 */
package com.qn.device.out;

import android.os.Parcel;
import android.os.Parcelable;

public class QNWiFiConfig implements Parcelable {

    // wifi 名称
    public String ssid;
    // 密码
    public String password;

    public QNWiFiConfig(){}

    public QNWiFiConfig(Parcel in){
        ssid = in.readString();
        password = in.readString();
    }

    /**
     * Android unparcels through createFromParcel, which delegates to the Parcel constructor.
     */
    public static final Creator<QNWiFiConfig> CREATOR = new Creator<QNWiFiConfig>() {
        @Override
        public QNWiFiConfig createFromParcel(Parcel source) {
            return new QNWiFiConfig(source);
        }

        @Override
        public QNWiFiConfig[] newArray(int size) {
            return new QNWiFiConfig[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(ssid);
        parcel.writeString(password);
    }
}

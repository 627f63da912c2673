/*
 * Parcelable login record of an access token, its expiry and two ids; BaseQqHandler also builds it
 * from stored JSON.
 */
package com.syverio.sharelib.sns.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方授权登录实体类
 */
public class SnsAccount implements Parcelable {

    /**
     * 授权凭证 accessToken
     */
    public String accessToken = "";
    /**
     * accessToken过期时间
     */
    public long expiresIn;

    public String openId = "";
    public String unionId = "";

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.accessToken);
        out.writeLong(this.expiresIn);
        out.writeString(this.openId);
        out.writeString(this.unionId);
    }

    /**
     * Rebuilds accounts from a Parcel through the constructor below and sizes arrays for
     * unparcelling.
     */
    public static final Parcelable.Creator<SnsAccount> CREATOR = new Parcelable.Creator() {
        @Override
        public final SnsAccount createFromParcel(Parcel in) {
            return new SnsAccount(in);
        }

        @Override
        public final SnsAccount[] newArray(int size) {
            return new SnsAccount[size];
        }
    };

    public SnsAccount(Parcel in){
        this.accessToken = in.readString();
        this.expiresIn = in.readLong();
        this.openId = in.readString();
        this.unionId = in.readString();
    }

    /**
     * Keeps the empty-string defaults, whereas the Parcel constructor takes whatever strings it
     * reads, which may be null.
     */
    public SnsAccount() { }

}

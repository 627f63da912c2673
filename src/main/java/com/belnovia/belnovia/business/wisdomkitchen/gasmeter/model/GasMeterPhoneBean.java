/*
 * Response bean for the bound-phone query, carrying a single phone string. It is Parcelable so it
 * can move between Android components, with one String written and read back in the same position.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldetec.hanwei.common.base.INoProguard;

/*
* 智能燃气表绑定手机号的返回值bean
* */
public class GasMeterPhoneBean implements Parcelable, INoProguard {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Always returns an empty string, so printing this bean never shows the phone value.
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.phone);
    }

    public GasMeterPhoneBean(){};
    public GasMeterPhoneBean(Parcel parcel) {
        // Mirrors writeToParcel: one String is written there and read back here, so a null phone
        // stays null.
        this.phone = parcel.readString();
    }

    public static final Parcelable.Creator<GasMeterPhoneBean> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new GasMeterPhoneBean(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new GasMeterPhoneBean[i];
        }
    };

}

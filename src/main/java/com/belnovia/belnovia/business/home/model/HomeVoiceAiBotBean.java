/*
 * Wraps one answer string and passes it between Android components as a Parcelable. writeToParcel
 * writes the string, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.belnovia.belnovia.business.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 语音AI助手
 */
public class HomeVoiceAiBotBean implements INoProguard, Parcelable {
    /**
     * 回复内容
     */
    private String answer;

    public HomeVoiceAiBotBean() {
    }

    /**
     * Reads the single string that writeToParcel wrote. A null answer is written and read back as
     * null.
     */
    public HomeVoiceAiBotBean(Parcel in) {
        answer = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HomeVoiceAiBotBean> CREATOR = new Creator<HomeVoiceAiBotBean>() {
        @Override
        public HomeVoiceAiBotBean createFromParcel(Parcel in) {
            return new HomeVoiceAiBotBean(in);
        }

        @Override
        public HomeVoiceAiBotBean[] newArray(int size) {
            return new HomeVoiceAiBotBean[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(answer);
    }
}

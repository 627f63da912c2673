/*
 * Holds the details of one available app update (message, title, version, eTag, download url and
 * an integer upgrade level) and lets them be passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the fields in one fixed order, so the
 * two must always be changed together.
 */
package com.calverex.smart.upgrade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UpdateBean implements Parcelable {

    private String message;

    /**
     * Defaults to 0 when never set; the update dialog only reacts to the values 5 through 8, so 0
     * gets no level-specific behaviour there.
     */
    private int upgradeLevel = 0;

    private String version;

    private String eTag;

    private String url;

    private String title;

    public UpdateBean() {
    }

    @NonNull
    @Override
    public String toString() {
        return "UpdateBean{" +
                "message='" + message + '\'' +
                ", upgradeLevel=" + upgradeLevel +
                ", version='" + version + '\'' +
                ", eTag='" + eTag + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * No file descriptors are written into the parcel, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is message, level, version, eTag, url, title, and the Parcel constructor
     * must read them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.upgradeLevel);
        dest.writeString(this.version);
        dest.writeString(this.eTag);
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; reading one out of place would
     * shift every later value into the wrong field.
     */
    public UpdateBean(Parcel in) {
        this.message = in.readString();
        this.upgradeLevel = in.readInt();
        this.version = in.readString();
        this.eTag = in.readString();
        this.url = in.readString();
        this.title = in.readString();
    }

    /**
     * The platform looks up this public static field, which must be named CREATOR, to rebuild
     * instances and arrays from a Parcel.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String geteTag() {
        return eTag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }
}

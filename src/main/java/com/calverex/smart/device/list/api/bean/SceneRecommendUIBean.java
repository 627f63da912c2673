/*
 * Carries one recommended scene for display as nine string fields, among them identifiers, a jump
 * type and target, and icon data. It can travel by Java serialization or as an Android Parcel,
 * where writeToParcel and readFromParcel must keep the same field order. With no equals or
 * hashCode, two beans compare by reference only.
 */
package com.calverex.smart.device.list.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SceneRecommendUIBean implements Serializable, Parcelable {
    private String sceneId;
    private String name;
    private String libraryId;
    private String recommendSource;
    private String background;
    private String jumpType;
    private String jumpUrl;
    private String iconUrl;
    private String iconTitle;

    public SceneRecommendUIBean() {
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them; being public, it can also
     * refill an existing bean from a Parcel, overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.sceneId = source.readString();
        this.name = source.readString();
        this.libraryId = source.readString();
        this.recommendSource = source.readString();
        this.background = source.readString();
        this.jumpType = source.readString();
        this.jumpUrl = source.readString();
        this.iconUrl = source.readString();
        this.iconTitle = source.readString();
    }

    @NonNull
    @Override
    public String toString() {
        // Prints each field inside quotes, so a null field appears as 'null' within the quotes.
        return "SceneRecommendUIBean{" +
                "sceneId='" + sceneId + '\'' +
                ", name='" + name + '\'' +
                ", libraryId='" + libraryId + '\'' +
                ", recommendSource='" + recommendSource + '\'' +
                ", background='" + background + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconTitle='" + iconTitle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings may be null; a field that was never set is written as null and read back
        // as null.
        dest.writeString(this.sceneId);
        dest.writeString(this.name);
        dest.writeString(this.libraryId);
        dest.writeString(this.recommendSource);
        dest.writeString(this.background);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconTitle);
    }

    /**
     * Delegates to readFromParcel so the read order is defined in one place; CREATOR relies on
     * this constructor.
     */
    public SceneRecommendUIBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The Android framework uses this to rebuild beans and arrays of beans from a Parcel; it must
     * be a public static field named CREATOR.
     */
    public static final Parcelable.Creator<SceneRecommendUIBean> CREATOR = new Creator<SceneRecommendUIBean>() {
        @Override
        public SceneRecommendUIBean createFromParcel(Parcel source) {
            return new SceneRecommendUIBean(source);
        }

        @Override
        public SceneRecommendUIBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the caller fills later.
            return new SceneRecommendUIBean[size];
        }
    };

    public String getBackground() {
        return background;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getName() {
        return name;
    }

    public String getRecommendSource() {
        return recommendSource;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendSource(String recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}

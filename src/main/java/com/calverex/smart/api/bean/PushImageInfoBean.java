/*
 * Picture details attached to a push: a large image, a thumbnail, a type string and an int
 * encryption status. All fields start unset, meaning null strings and encrypted 0, until their
 * setters run.
 */
package com.calverex.smart.api.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Prevents minification from removing or renaming the class, which matters when its fields are
 * filled by name, for example by a JSON mapper.
 */
@Keep
public class PushImageInfoBean {

    /**
     * 详情图片
     */
    @Nullable
    private String bigImage;
    /**
     * 缩略图
     */
    @Nullable
    private String thumbnail;

    /**
     * 现在的加密状态
     */
    private int encrypted;

    /**
     * Nullable and not interpreted anywhere in this class; it is only stored and printed.
     */
    @Nullable
    private String type;

    @Nullable
    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(@Nullable String bigImage) {
        this.bigImage = bigImage;
    }

    @Nullable
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getEncrypted() {
        return encrypted;
    }

    /**
     * Stored as given, with no range check, and read back by getEncrypted.
     */
    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes all four fields, so a missing image shows up as 'null' in the output.
        return "PushImageInfoBean{" +
                "bigImage='" + bigImage + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", type='" + type + '\'' +
                ", encrypted=" + encrypted +
                '}';
    }
}

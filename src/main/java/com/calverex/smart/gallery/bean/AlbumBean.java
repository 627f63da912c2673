/*
 * Holds one album entry: a bucket id and display name, a count kept as text, a media type code, an
 * image URI with its orientation, and a video URI. All fields are written and read only through
 * plain setters and getters with no checks, so each stays null or zero until it is set. toString
 * prints all seven fields.
 */
package com.calverex.smart.gallery.bean;

import android.net.Uri;

public class AlbumBean {

    private String bucketId;
    private String bucketDisplayName;
    /**
     * Stored as a String rather than a number, and nothing here parses or checks it.
     */
    private String count;
    private int mediaType;
    private Uri imgUri;
    private int orientation;
    private Uri videoUri;


    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getCount() {
        return count;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getOrientation() {
        return orientation;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    @Override
    public String toString() {
        // The name and count are wrapped in single quotes but the ids, codes and URIs are not, so
        // an unset name prints as 'null' in quotes.
        return "AlbumBean{" +
                "bucketId=" + bucketId +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", count='" + count + '\'' +
                ", mediaType=" + mediaType +
                ", imgUri=" + imgUri +
                ", orientation=" + orientation +
                ", videoUri=" + videoUri +
                '}';
    }
}

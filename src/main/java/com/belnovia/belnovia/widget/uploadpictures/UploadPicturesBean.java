package com.belnovia.belnovia.widget.uploadpictures;

/**
 * One picture in an upload grid: the local path (or url) it shows and uploads.
 */
public class UploadPicturesBean {

    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

package com.calverex.smart.pushcenter.meta;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calverex.smart.pushcenter.bean.Media;

/**
 * What a push shows and opens: title and text, the icons of its notification, the sound and
 * vibration (media) and the intent a tap starts (null opens the message center).
 */
public class CommonMeta {
    private String title;
    private String content;
    private Bitmap largeIcon;
    private Bitmap bigPicture;
    private Media playMedia;
    private Intent intent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public Bitmap getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(Bitmap bigPicture) {
        this.bigPicture = bigPicture;
    }

    public Media getPlayMedia() {
        return playMedia;
    }

    public void setPlayMedia(Media playMedia) {
        this.playMedia = playMedia;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}

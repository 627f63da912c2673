package com.calverex.smart.album.bean;

/** The date header above the media of one day. */
public class MediaTimeBean implements IMediaBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

package com.syverio.pushlib;

import java.io.Serializable;

/**
 * The message operations wrap into a push's custom field (JSON): the notification's title and
 * text and the page a tap opens.
 */
public class CustomPushMsgInfo implements Serializable {

    private String title;
    private String description;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

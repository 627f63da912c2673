package com.calverex.smart.jsbridge.event;

/** Posted on the SDK event bus when a page shown in a WebViewFragment receives its title. */
public class WebTitleChangeEventModel {

    private final String title;

    public WebTitleChangeEventModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

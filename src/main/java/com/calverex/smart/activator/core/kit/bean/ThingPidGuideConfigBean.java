package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/** One step of a product's reset guide: its title, text and the picture or animation shown. */
public class ThingPidGuideConfigBean implements Serializable {
    private String title;
    private String content;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ThingPidGuideConfigBean{title='" + title + "', content='" + content + "', url='" + url + "'}";
    }
}

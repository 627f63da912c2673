package com.belnovia.belnovia.common.textualdescription.model;

/**
 * A block of explanatory text the server keeps by type, with an optional link to more.
 */
public class TextualDescriptionBean {

    private String description;
    private String url;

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

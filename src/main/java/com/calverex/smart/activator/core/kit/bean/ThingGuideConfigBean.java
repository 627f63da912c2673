/*
 * Holds one guide entry: description text, an icon URL and a title, with plain getters and setters
 * and no checks, so any field may be null. It is not Serializable.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

public class ThingGuideConfigBean {

    private String desText;

    private String iconUrl;

    private String title;

    @NonNull
    @Override
    public String toString() {
        // Each field is quoted, so a null value prints as 'null'.
        return "ThingGuideConfigBean{" +
                "desText='" + desText + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String getDesText() {
        return desText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesText(String desText) {
        this.desText = desText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

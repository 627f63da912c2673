package com.calverex.smart.ipc.messagecenter.bean;

/**
 * A tag the camera cloud's recognition puts on AI messages (a person, a car, a pet...): its code,
 * the name shown and its icon.
 */
public class AITagBean {
    private String code;
    private String description;
    private String iconUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

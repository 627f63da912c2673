/*
 * Describes one supported playback event as an integer id with a string value and description.
 * There is no explicit constructor, so instances start with id 0 and null strings and are filled
 * in through the setters. toString prints all three.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackSupportEventBean {
    private String desc;
    private int eventId;
    private String value;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayBackSupportEventBean{eventId=");
        builder.append(this.eventId);
        builder.append(", value='");
        builder.append(this.value).append('\'').append(", desc='");
        return builder.append(this.desc).append('\'').append('}').toString();
    }

    public String getDesc() {
        return this.desc;
    }

    public int getEventId() {
        return this.eventId;
    }

    public String getValue() {
        return this.value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

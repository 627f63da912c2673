package com.calverex.smart.messagepush.api.bean;

/** Posted on the event bus when the session of a device is paused or continued. */
public class SportStatusEvent {
    public String devId;
    public SportStatusEnum statusEnum;

    public SportStatusEvent(String devId, SportStatusEnum statusEnum) {
        this.devId = devId;
        this.statusEnum = statusEnum;
    }
}

package com.calverex.smart.messagepush.api.bean;

/** A change of a running session's state, as sent to the sport service. */
public enum SportStatusEnum {
    PAUSE,
    CONTINUE
}

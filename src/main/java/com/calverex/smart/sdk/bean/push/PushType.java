package com.calverex.smart.sdk.bean.push;

/**
 * Kinds of push notification that can be switched on or off one by one: device alarms, home
 * messages, notices and marketing, and the ways an alarm reaches the user (system push, phone
 * call, SMS). The value is the type the cloud takes.
 */
public enum PushType {
    PUSH_ALARM("alarm"),
    PUSH_FAMILY("family"),
    PUSH_NOTIFY("notification"),
    PUSH_MARKETING("marketing"),
    PUSH_ALARM_SYSTEM("alarmSystem"),
    PUSH_ALARM_PHONE("alarmPhone"),
    PUSH_ALARM_SMS("alarmSms");

    private final String type;

    PushType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

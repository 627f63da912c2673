package com.calverex.smart.messagepush.api.bean;

/** One sample of a session's trend (heart rate, blood oxygen, steps) and when it was taken (ms). */
public class SportTrendBean {
    public String code;
    public float value;
    public long time;

    public String getCode() {
        return code;
    }

    public float getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}

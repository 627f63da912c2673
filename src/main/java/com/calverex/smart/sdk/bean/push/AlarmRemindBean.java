package com.calverex.smart.sdk.bean.push;

/**
 * The period, in minutes, in which an alarm that repeats is not pushed again.
 */
public class AlarmRemindBean {
    private int noRepeatRemindDuration;

    public int getNoRepeatRemindDuration() {
        return noRepeatRemindDuration;
    }

    public void setNoRepeatRemindDuration(int noRepeatRemindDuration) {
        this.noRepeatRemindDuration = noRepeatRemindDuration;
    }
}

package com.calverex.smart.device.timer.bean;

import com.calverex.smart.sdk.bean.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's answer when a Bluetooth device's timers are asked for by id: the same timers with
 * their times turned into UTC, which is how the device keeps them.
 */
public class BleTimerUTCBean {

    private List<Timer> timers = new ArrayList<>();

    public List<Timer> getTimers() {
        return timers;
    }

    public void setTimers(List<Timer> timers) {
        this.timers = timers;
    }
}

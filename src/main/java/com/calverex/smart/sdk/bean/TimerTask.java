package com.calverex.smart.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The timers of one category (task) on a device or group, as the cloud lists them.
 */
public class TimerTask implements Serializable {

    private String category;
    private ArrayList<Timer> timerList = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<Timer> getTimerList() {
        return timerList;
    }

    public void setTimerList(ArrayList<Timer> timerList) {
        this.timerList = timerList;
    }
}

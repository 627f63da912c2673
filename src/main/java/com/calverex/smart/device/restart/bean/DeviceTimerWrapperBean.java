package com.calverex.smart.device.restart.bean;

import java.io.Serializable;

/**
 * One restart timer of a device: its id on the device, the weekday flags ("1000001"), the time
 * ("HH:mm"), whether it is on, and the page mode (1 read from the device, 2 created on the page).
 */
public class DeviceTimerWrapperBean implements Serializable {
    private String tid;
    private String loops;
    private String time;
    private boolean status;
    private int mode;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

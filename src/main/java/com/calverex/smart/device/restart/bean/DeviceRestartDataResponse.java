package com.calverex.smart.device.restart.bean;

import java.util.List;

/**
 * A dev_reboot reply other than "query": for "add" it carries the ids of the timers added.
 */
public class DeviceRestartDataResponse extends DeviceRestartBaseResponse {
    private List<String> timers;

    public List<String> getTimers() {
        return timers;
    }

    public void setTimers(List<String> timers) {
        this.timers = timers;
    }
}

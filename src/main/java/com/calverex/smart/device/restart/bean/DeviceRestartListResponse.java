package com.calverex.smart.device.restart.bean;

import java.util.List;

/**
 * The dev_reboot "query" reply: the restart timers the device holds.
 */
public class DeviceRestartListResponse extends DeviceRestartBaseResponse {
    private List<DeviceTimerWrapperBean> timers;

    public List<DeviceTimerWrapperBean> getTimers() {
        return timers;
    }

    public void setTimers(List<DeviceTimerWrapperBean> timers) {
        this.timers = timers;
    }
}

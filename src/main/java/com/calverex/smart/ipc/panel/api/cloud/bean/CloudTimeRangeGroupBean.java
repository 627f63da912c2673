/*
 * Groups TimeRangeBean entries under an hour label and a long time value, so callers can add
 * ranges one at a time and read the group back.
 */
package com.calverex.smart.ipc.panel.api.cloud.bean;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

import java.util.ArrayList;
import java.util.List;

public class CloudTimeRangeGroupBean {

    private String hour;
    private long time;
    public List<TimeRangeBean> timeRangeBeans;

    public CloudTimeRangeGroupBean(String hour, long time, List<TimeRangeBean> timeRangeBeans) {
        this.hour = hour;
        this.time = time;
        // Keeps the caller's list itself, not a copy, so later putTimeRange calls add to that same
        // list; null is accepted here.
        this.timeRangeBeans = timeRangeBeans;
    }

    public void putTimeRange(@NonNull TimeRangeBean rangeBean){
        // Creates the list on first use when the constructor was given null.
        if(timeRangeBeans == null){
            timeRangeBeans = new ArrayList<>();
        }
        timeRangeBeans.add(rangeBean);
    }

    @Override
    public String toString() {
        return "CloudTimeRangeGroupBean{" +
                "hour='" + hour + '\'' +
                ", time=" + time +
                ", timeRangeBeans=" + timeRangeBeans +
                '}';
    }

    public String getHour() {
        return hour;
    }

    public List<TimeRangeBean> getTimeRangeBeans() {
        return timeRangeBeans;
    }
}

package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.TimerTask;

import java.util.List;

/** The timers of a device or group, kept per task (category) on the timer cloud. */
public interface IThingTimer {
    /** Adds a timer; the callback gets the new timer's id. */
    void addTimer2(ThingTimerBuilder builder, IThingDataCallback<String> callback);

    void updateTimer(ThingTimerBuilder builder, IResultCallback callback);

    /** The task of this category with its timers; null when the device has none of it. */
    void getTimerList(String taskName, String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, IThingDataCallback<TimerTask> callback);

    /** Switches on, off or deletes the timers with these ids. */
    void updateTimerStatus(String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, List<String> ids,
                           TimerUpdateEnum timerUpdateEnum, IResultCallback callback);
}

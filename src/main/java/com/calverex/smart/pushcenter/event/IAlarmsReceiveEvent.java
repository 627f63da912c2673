package com.calverex.smart.pushcenter.event;

import com.calverex.smart.pushcenter.bean.PushAlarmGroupBean;

/** Hears, on the SDK's event bus, the device alarms that arrive after the one shown. */
public interface IAlarmsReceiveEvent {
    void onEventMainThread(PushAlarmGroupBean pushAlarmGroupBean);
}

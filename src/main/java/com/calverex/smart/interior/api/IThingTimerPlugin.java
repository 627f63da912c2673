package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IThingTimer;

/** The SDK's timer plugin: device and group timers on the timer cloud. */
public interface IThingTimerPlugin {
    IThingTimer getTimerInstance();
}

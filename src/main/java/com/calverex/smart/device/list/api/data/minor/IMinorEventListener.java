/*
 * Callback that receives the trigger timing value of a minor-data event.
 */
package com.calverex.smart.device.list.api.data.minor;

public interface IMinorEventListener {
    public abstract void onEvent(int triggerWhen);
}

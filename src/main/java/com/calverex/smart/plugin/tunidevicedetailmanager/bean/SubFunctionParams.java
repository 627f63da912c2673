package com.calverex.smart.plugin.tunidevicedetailmanager.bean;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;

/**
 * A mini program's request to run one function of a device's detail page (a sub function such as
 * the hotspot switch or removing the device), with the call to answer once it has run.
 */
public class SubFunctionParams {
    /** The device the function runs for. */
    public String devId;
    /** The function's name as the mini program gives it. */
    public String subFunction;
    /** Answers the mini program's call; null when it waits for no answer. */
    public ITUNIChannelCallback<ThingPluginResult> callback;

    public SubFunctionParams(String devId, String subFunction, ITUNIChannelCallback<ThingPluginResult> callback) {
        this.devId = devId;
        this.subFunction = subFunction;
        this.callback = callback;
    }
}

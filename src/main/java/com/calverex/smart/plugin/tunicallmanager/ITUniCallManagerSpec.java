package com.calverex.smart.plugin.tunicallmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicallmanager.bean.Call;
import com.calverex.smart.plugin.tunicallmanager.bean.Result;

/** The TUniCallManager plugin's API as a mini-app calls it. */
public interface ITUniCallManagerSpec {

    void canLaunchCall(ITUNIChannelCallback<ThingPluginResult<Result>> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void launchCall(Call call, ITUNIChannelCallback<ThingPluginResult> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void isCalling(ITUNIChannelCallback<ThingPluginResult<Result>> resultCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

package com.calverex.smart.plugin.tuniasrmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniasrmanager.bean.Active;
import com.calverex.smart.plugin.tuniasrmanager.bean.AsrManagerContext;
import com.calverex.smart.plugin.tuniasrmanager.bean.ManagerContext;
import com.calverex.smart.plugin.tuniasrmanager.bean.Received;

/**
 * The TUNIASRManager plugin's API as a mini-app calls it: speech recognition managers over the
 * app's websocket channel, each named by its managerId, and the Detect event with what they heard.
 */
public interface ITUNIASRManagerSpec {

    void Detect(Received received);

    void getAsrActive(AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult<Active>> success, ITUNIChannelCallback<ThingPluginResult> error);

    void getAsrListenerManager(ManagerContext managerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void offDetect(AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void onDetect(AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void startDetect(AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void stopDetect(AsrManagerContext asrManagerContext, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);
}

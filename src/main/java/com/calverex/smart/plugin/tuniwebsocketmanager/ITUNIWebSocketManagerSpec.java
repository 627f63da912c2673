package com.calverex.smart.plugin.tuniwebsocketmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniwebsocketmanager.bean.StatusBean;

/** The TUNIWebSocketManager plugin's API as a mini-app calls it, and the event it sends. */
public interface ITUNIWebSocketManagerSpec {

    void getWebSocketStatus(ITUNIChannelCallback<ThingPluginResult<StatusBean>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    ThingPluginResult<StatusBean> getWebSocketStatusSync();

    void onWebSocketStatusChange(StatusBean result);
}

package com.calverex.smart.plugin.tuniphonenetworkmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphonenetworkmanager.bean.NetworkTypeCB;
import com.calverex.smart.plugin.tuniphonenetworkmanager.bean.StatusChangeCB;

/** The TUNIPhoneNetworkManager plugin's API as a mini-app calls it, and the event it sends. */
public interface ITUNIPhoneNetworkManagerSpec {

    void getNetworkType(ITUNIChannelCallback<ThingPluginResult<NetworkTypeCB>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void networkStatusChange(StatusChangeCB bean);

    void offNetworkStatusChange(ITUNIChannelCallback callback, ITUNIChannelCallback errorCallback);

    void onNetworkStatusChange(ITUNIChannelCallback callback, ITUNIChannelCallback errorCallback);
}

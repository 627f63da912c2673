package com.calverex.smart.plugin.tuniphonevibratemanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphonevibratemanager.bean.TUNIVibrateBean;

/** The TUNIPhoneVibrateManager plugin's API as a mini-app calls it. */
public interface ITUNIPhoneVibrateManagerSpec {

    void vibrateShort(TUNIVibrateBean bean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void vibrateLong(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

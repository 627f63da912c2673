package com.calverex.smart.plugin.tuniphonescreenmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphonescreenmanager.bean.ScreenBean;
import com.calverex.smart.plugin.tuniphonescreenmanager.bean.SetKeepScreenOnParam;

/** The TUNIPhoneScreenManager plugin's API as a mini-app calls it. */
public interface ITUNIPhoneScreenManagerSpec {

    void getScreenBrightness(ITUNIChannelCallback<ThingPluginResult<ScreenBean>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void setKeepScreenOn(SetKeepScreenOnParam value, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void setScreenBrightness(ScreenBean value, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

package com.calverex.smart.plugin.tunigyroscopemanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunigyroscopemanager.bean.GyroscopeBean;
import com.calverex.smart.plugin.tunigyroscopemanager.bean.GyroscopeChangeBean;

/** The TUNIGyroscopeManager plugin's API as a mini-app calls it, and the event it sends. */
public interface ITUNIGyroscopeManagerSpec {

    void gyroscopeChange(GyroscopeChangeBean changeBean);

    void offGyroscopeChange(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void onGyroscopeChange(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void startGyroscope(GyroscopeBean bean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void stopGyroscope(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);
}

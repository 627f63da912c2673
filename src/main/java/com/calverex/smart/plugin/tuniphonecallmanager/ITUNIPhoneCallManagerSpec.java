package com.calverex.smart.plugin.tuniphonecallmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphonecallmanager.bean.PhoneCallBean;

/** The TUNIPhoneCallManager plugin's API as a mini-app calls it. */
public interface ITUNIPhoneCallManagerSpec {

    void makePhoneCall(PhoneCallBean phoneNumberBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

package com.calverex.smart.plugin.tuniphoneclipboardmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphoneclipboardmanager.bean.ClipboradDataBean;
import com.calverex.smart.plugin.tuniphoneclipboardmanager.bean.ClipboradSetReqBean;

/** The TUNIPhoneClipboardManager plugin's API as a mini-app calls it. */
public interface ITUNIPhoneClipboardManagerSpec {

    void getClipboardData(ITUNIChannelCallback<ThingPluginResult<ClipboradDataBean>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void setClipboardData(ClipboradSetReqBean clipboradSetReqBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

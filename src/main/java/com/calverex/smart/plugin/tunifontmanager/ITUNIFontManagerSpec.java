package com.calverex.smart.plugin.tunifontmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunifontmanager.bean.IconfontInfoBean;

/** The TUNIFontManager plugin's API as a mini-app calls it. */
public interface ITUNIFontManagerSpec {

    void getIconfontInfo(ITUNIChannelCallback<ThingPluginResult<IconfontInfoBean>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}

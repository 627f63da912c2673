package com.calverex.smart.plugin.tuniwechatmanager;

import androidx.annotation.NonNull;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniwechatmanager.bean.MiniApp;
import com.calverex.smart.plugin.tuniwechatmanager.bean.WechatSupport;

/** The TUNIWechatManager plugin's API as a mini-app calls it. */
public interface ITUNIWechatManagerSpec {

    void bindWechat(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void gotoWechatMiniApp(@NonNull MiniApp miniApp, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void isSupportWechat(ITUNIChannelCallback<ThingPluginResult<WechatSupport>> success, ITUNIChannelCallback<ThingPluginResult> fail);
}

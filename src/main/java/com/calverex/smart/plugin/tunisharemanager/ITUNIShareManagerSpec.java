package com.calverex.smart.plugin.tunisharemanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareChannelResponse;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareContentParams;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareContentResponse;
import com.calverex.smart.plugin.tunisharemanager.bean.ShareInformationBean;
import com.calverex.smart.plugin.tunisharemanager.bean.SharePanelParams;
import com.calverex.smart.plugin.tunisharemanager.bean.SharePanelResponse;

/** The TUNIShareManager plugin's API as a mini-app calls it. */
public interface ITUNIShareManagerSpec {

    void getShareChannelList(ITUNIChannelCallback<ThingPluginResult<ShareChannelResponse>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void share(ShareInformationBean shareInformationBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void shareDirectly(ShareContentParams shareContentParams, ITUNIChannelCallback<ThingPluginResult<ShareContentResponse>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void showSharePanel(SharePanelParams sharePanelParams, ITUNIChannelCallback<ThingPluginResult<SharePanelResponse>> success, ITUNIChannelCallback<ThingPluginResult> failed);
}

package com.calverex.smart.plugin.tunibaseminiprogrammanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.MiniWidgetDeploysBean;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.MiniWidgetDialogBean;
import com.calverex.smart.plugin.tunibaseminiprogrammanager.bean.ToMiniProgramBean;

/** The TUNIBaseMiniProgramManager plugin's API as a mini-app calls it, and the event it sends. */
public interface ITUNIBaseMiniProgramManagerSpec {

    void navigateToMiniProgram(ToMiniProgramBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void widgetDismiss(MiniWidgetDialogBean params);

    void dismissMiniWidget(MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void offWidgetDismiss(MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void onWidgetDismiss(MiniWidgetDialogBean params, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void openMiniWidget(MiniWidgetDeploysBean bean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);
}

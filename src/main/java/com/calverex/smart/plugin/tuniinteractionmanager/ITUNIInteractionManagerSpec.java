package com.calverex.smart.plugin.tuniinteractionmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheet;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ActionSheetCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.LoadingBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalBean;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ModalCallback;
import com.calverex.smart.plugin.tuniinteractionmanager.bean.ToastBean;

/** The TUNIInteractionManager plugin's API as a mini-app calls it. */
public interface ITUNIInteractionManagerSpec {

    void hideToast(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> fail);

    void showToast(ToastBean toastBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void showModal(ModalBean modalBean, ITUNIChannelCallback<ThingPluginResult<ModalCallback>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void showActionSheet(ActionSheet actionSheet, ITUNIChannelCallback<ThingPluginResult<ActionSheetCallback>> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void hideLoading(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);

    void showLoading(LoadingBean loadingBean, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail);
}

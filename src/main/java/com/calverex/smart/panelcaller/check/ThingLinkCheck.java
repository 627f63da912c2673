/*
 * Loads the thing model for devices whose access type is 2 (ThingLink) before the chain moves on.
 * Other devices pass straight through with 2, a null device stops with 1004, and a missing
 * IThingDevicePlugin stops with 1111. For ThingLink devices onDeal requests the model by product
 * id and product version and returns 0. The success callback stores the model on the same
 * DeviceBean and hands it to dealNext, while an error reports 1002 with a translated message.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingSmartThingModel;

/**
 * ThingLink device detect, The model of initialization of the thingLink device
 */
public class ThingLinkCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "ThingLinkCheck";
    private static final int ACCESS_TYPE_THING_LINK = 2;//ThingLink接入类型

    /**
     * Used only to translate network error codes into messages.
     */
    private final Activity context;

    /**
     * Looked up from PluginManager on the first ThingLink device and kept for later calls; if the
     * lookup returns null, it is tried again on the next call.
     */
    private IThingDevicePlugin devicePlugin;

    public ThingLinkCheck(Activity context,IPanelCallerCallback panelCallerCallback) {
        this.context = context;
        this.panelCallerCallback = panelCallerCallback;
    }

    @Override
    public void onCancel() {
        // NOP
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        if (deviceBean == null) {
            RNLog.e(TAG, "error: DeviceBean is null");
            onWaitingForNextInterrupted("1004",null,null,true);
            return 4;
        }
        RNLog.i(TAG, "i18nTime = " + deviceBean.getI18nTime());
        // 不是ThingLink接入，不处理，直接调用下一项
        if (ACCESS_TYPE_THING_LINK != deviceBean.getAccessType()) {
            RNLog.i(TAG, "access type is not ThingLink, waiting next");
            return 2;
        }

        if (devicePlugin == null) {
            devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        }

        if (devicePlugin == null) {
            RNLog.e(TAG, "error: IThingDevicePlugin is null");
            onWaitingForNextInterrupted("1111",null,null,true);
            return 4;
        }

        //如果是ThingLink，必须等待发现去更新thingModel
        devicePlugin.getThingSmartDeviceInstance()
                .getThingModelWithProductId(deviceBean.getProductId(), deviceBean.getProductVer(), new IThingDataCallback<ThingSmartThingModel>() {

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // The detail string keeps the raw code and message, while the user-facing
                        // text comes from NetworkErrorHandler.
                        String errorStr = "ThingLinkCheck " +" onError getThingModelWithProductId errorCode=" + errorCode + ",errorMessage=" + errorMessage;
                        RNLog.e(TAG, errorStr);
                        String errorMessageCodeTranslate = NetworkErrorHandler.getErrorMessageByCode(context,errorCode);
                        onWaitingForNextInterrupted("1002",
                                errorMessageCodeTranslate,
                                errorStr,true);
                    }

                    @Override
                    public void onSuccess(ThingSmartThingModel thingSmartThingModel) {
                        RNLog.i(TAG, "update ThingModel success");
                        // The model is stored on the caller's own DeviceBean, not on a copy, and
                        // that bean is then passed to dealNext.
                        deviceBean.setThingModel(thingSmartThingModel);
                        dealNext(deviceBean);
                    }
                });

        return 0;
    }
}

/*
 * A step in the panel-opening chain that makes sure a device's product data and panel info are
 * present before the next step runs. onDeal answers at once when the data is already cached, or
 * starts a network request and later resumes the chain through dealNext or stops it through
 * onWaitingForNextInterrupted. updateProductBean fetches panel info for a product version and then
 * replaces the product bean on the device held in the deviceBean field, so onDeal must set that
 * field before calling it. onCancel releases the info model.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.model.PanelCallerDeviceInfoModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

public class PanelInfoCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "PanelInfoCheck";
    /**
     * Used to show the loading view and to turn error codes into messages.
     */
    private Activity mActivity;
    /**
     * Device being processed; set in onDeal and updated in place by updateProductBean's success
     * handler.
     */
    private DeviceBean deviceBean;
    private PanelCallerDeviceInfoModel panelCallerDeviceInfoModel;

    public PanelInfoCheck(Activity activity, IPanelCallerCallback panelCallerCallback) {
        mActivity = activity;
        this.panelCallerCallback = panelCallerCallback;
        // The model is created here and destroyed only in onCancel.
        panelCallerDeviceInfoModel = new PanelCallerDeviceInfoModel(activity);
    }

    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        if (panelCallerDeviceInfoModel != null) {
            panelCallerDeviceInfoModel.onDestroy();
        }
    }

    @Override
    public int onDeal(DeviceBean data) {
        // Null data or a missing product bean ends the chain with an interruption and returns 4
        // without any request.
        if (null == data || null == data.getProductBean()) {
            String errorString = "error:data==null || data.getProductBean()==null";
            RNLog.e(TAG, errorString);
            onWaitingForNextInterrupted("1111", null, errorString, true);
            return 4;
        }
        RNLog.i(TAG, "i18nTime = " + data.getI18nTime());
        RNLog.i(TAG, "onDeal 1");
        this.deviceBean = data;
        // A product with no schema needs its expand properties fetched first; the result comes
        // later, so the method falls through to return 0.
        if (this.deviceBean.getProductBean() != null && this.deviceBean.getProductBean().getSchema() == null) {
            RNLog.i(TAG, "deviceBean.getProductBean().getSchema():" + this.deviceBean.getProductBean().getSchema());
            showCommonLoading(mActivity);
            panelCallerDeviceInfoModel.getProductExpandProperties(deviceBean, new IThingDataCallback<DeviceBean>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    String msg = "  getProductExpandProperties: onError " + "errorCode="
                            + errorCode + ",errorMessage=" + errorMsg;
                    RNLog.e(TAG, msg);
                    String errorMessage = NetworkErrorHandler.getErrorMessageByCode(mActivity, errorCode);
                    onWaitingForNextInterrupted("1002", errorMessage, TAG + msg, true);
                }

                @Override
                public void onSuccess(DeviceBean deviceBean) {
                    RNLog.i(TAG, "getProductExpandProperties: success");
                    if (deviceBean != null) {
                        // The device delivered by the request is passed on, not the stored field.
                        dealNext(deviceBean);
                    } else {
                        onWaitingForNextInterrupted("1002", null, TAG + " getProductExpandProperties: result==null", true);
                    }
                }
            });
        } else {
            RNLog.i(TAG, "onDeal 2");
            IThingDevicePlugin instance = PluginManager.service(IThingDevicePlugin.class);
            // Panel info already cached for this product version lets the method return 2 at once.
            ProductPanelInfoBean info2 = instance.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanByVer(data.getProductId(), data.getProductVer());
            if (info2 != null) {
                RNLog.i(TAG, "onDeal 3");
                return 2;
            } else {
                RNLog.i(TAG, "onDeal 4");
                // If only a local copy exists, it is refreshed in the background with no callback,
                // so its errors are only logged and the method still returns 2.
                boolean isFull = instance.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanLocalByVer(this.deviceBean.getProductId(), this.deviceBean.getProductVer()) != null;
                if (isFull) {
                    RNLog.i(TAG, "update productBean quietly i18nTime");
                    updateProductBean(data, null);
                    return 2;
                } else {
                    showCommonLoading(mActivity);
                    RNLog.i(TAG, "getDevicePanelInfoBean: start i18nTime");
                    // With no panel info at all a loading view is shown and the chain waits for
                    // the fetch.
                    updateProductBean(data, new IThingDataCallback<DeviceBean>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            String msg = "PanelInfoCheck getProductPanelInfoBean:" +
                                    "errorCode=" + errorCode + ",errorMessage=" + errorMessage;
                            RNLog.e(TAG, msg);
                            String errorMsg = NetworkErrorHandler.getErrorMessageByCode(mActivity, errorCode);
                            onWaitingForNextInterrupted("1002", errorMsg, msg, true);
                        }

                        @Override
                        public void onSuccess(DeviceBean result) {
                            // Here deviceBean is the outer field, whose product bean
                            // updateProductBean has just replaced; the callback's result is that
                            // same object.
                            dealNext(deviceBean);
                        }
                    });
                }
            }
        }
        // 0 is returned for both asynchronous branches, whose outcome arrives through the
        // callbacks above.
        return 0;
    }

    private void updateProductBean(DeviceBean deviceBean, IThingDataCallback<DeviceBean> callback) {
        IThingDevicePlugin instance = PluginManager.service(IThingDevicePlugin.class);
        // The argument only supplies the product id and version for the request.
        instance.getThingSmartDeviceInstance().getProductPanelInfoBean(deviceBean.getProductId(), deviceBean.getProductVer(), new IThingDataCallback<ProductPanelInfoBean>() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                RNLog.e(TAG, "updateProductBean: onError");
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(ProductPanelInfoBean result) {
                RNLog.i(TAG, "updateProductBean: success 1 i18nTime = " + result.getI18nTime());
                // Re-reads the product bean for the stored device's product version and sets it on
                // that device; the fetched panel info itself is only logged.
                ProductBean productBean = PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getProductBeanByVer(PanelInfoCheck.this.deviceBean.getProductId(), PanelInfoCheck.this.deviceBean.getProductVer());
                PanelInfoCheck.this.deviceBean.setProductBean(productBean);
                RNLog.i(TAG, "updateProductBean: success 2 i18nTime = " + PanelInfoCheck.this.deviceBean.getI18nTime());
                if (callback != null) {
                    callback.onSuccess(PanelInfoCheck.this.deviceBean);
                }
            }
        });
    }
}

/*
 * Starts cellular device binding from a scanned UUID and routes the user to the result.
 * bindGprsDevice and bindNboitDevice build the same activation request from the context, timeout,
 * UUID and current space id. They differ in the mode, GPRS or NB, and in how an error is shown: a
 * toast for GPRS, the view's failure screen for NB. Both show loading first, hide it on error or
 * success, and on success open the search-result page with the activated device.
 * bindBTQRCodeDevice and startScan run no activation and only route to another screen.
 */
package com.calverex.smart.activator.device.guide.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.device.guide.ui.contract.IDeviceScanView;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class DeviceMobileScanConfigPresenter extends BasePresenter {

    private IDeviceScanView mView;

    private Activity mContext;
    /**
     * Shared timeout passed to setTimeOut by both bind flows, so changing it affects GPRS and NB
     * alike.
     */
    private final static long TIME_OUT = 120L;

    public DeviceMobileScanConfigPresenter(Activity context, IDeviceScanView view) {
        mContext = context;
        mView = view;
    }

    /**
     * The space id is read from SDKOperateManager each time a bind starts, so the device is
     * related to whichever space is current at that moment.
     */
    public void bindGprsDevice(String uuid){
        mView.showLoading();
        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(
                new ThingDeviceActiveBuilder()
                        .setContext(mContext)
                        .setTimeOut(TIME_OUT)
                        .setUuid(uuid)
                        .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                        .setActiveModel(ThingDeviceActiveModeEnum.GPRS)
                        .setListener(new IThingDeviceActiveListener() {
                            // onBind, onFind and onActiveLimited do nothing here, so only
                            // onActiveError and onActiveSuccess end the loading state.
                            @Override
                            public void onBind(@NotNull String s) {

                            }

                            @Override
                            public void onFind(@NotNull String s) {

                            }

                            @Override
                            public void onActiveLimited(@NotNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {

                            }

                            @Override
                            public void onActiveError(@NotNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                                // Loading is hidden on every error, but the toast appears only for
                                // a non-empty message. An empty message leaves the user with no
                                // visible notice.
                                mView.hideLoading();
                                if (!TextUtils.isEmpty(thingDeviceActiveErrorBean.getErrMsg())) {
                                    ToastUtil.showToast(mContext, thingDeviceActiveErrorBean.getErrMsg());
                                }
                            }

                            @Override
                            public void onActiveSuccess(@NotNull DeviceBean deviceBean) {
                                mView.hideLoading();
                                showSuccessPage(deviceBean);
                            }
                        })
        );
    }

    public void bindNboitDevice(String uuid){
        mView.showLoading();
        ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager().startActive(
                new ThingDeviceActiveBuilder()
                        .setContext(mContext)
                        .setTimeOut(TIME_OUT)
                        .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                        .setUuid(uuid)
                        .setActiveModel(ThingDeviceActiveModeEnum.NB)
                        .setListener(new IThingDeviceActiveListener() {
                            @Override
                            public void onBind(@NotNull String s) {

                            }

                            @Override
                            public void onFind(@NotNull String s) {

                            }

                            @Override
                            public void onActiveLimited(@NotNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {

                            }

                            @Override
                            public void onActiveError(@NotNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                                // Unlike the GPRS path, the error goes to the failure view. An
                                // empty message skips that view entirely, leaving only the hidden
                                // loader.
                                mView.hideLoading();
                                if (!TextUtils.isEmpty(thingDeviceActiveErrorBean.getErrMsg())) {
                                    showBindFailureView(thingDeviceActiveErrorBean.getErrMsg());
                                }
                            }

                            @Override
                            public void onActiveSuccess(@NotNull DeviceBean deviceBean) {
                                mView.hideLoading();
                                showSuccessPage(deviceBean);
                            }
                        })
        );
    }

    private void showBindFailureView(String errorMsg) {
        mView.showFailureView(errorMsg);
    }

    /**
     * Both bind paths land here on success, passing the activated DeviceBean with true to the
     * search-result route.
     */
    private void showSuccessPage(DeviceBean deviceBean) {
        RouterOperator.INSTANCE.goToSearchResult(mContext,deviceBean,true);
    }

    /**
     * No activation runs here. The search-result route is opened in BT_QRCODE mode with the UUID
     * and device type instead of a DeviceBean.
     */
    public void bindBTQRCodeDevice(String uuid,String deviceType){
        RouterOperator.INSTANCE.goToSearchResult(mContext,ConfigModeEnum.BT_QRCODE.getType(),uuid,deviceType);
    }

    /**
     * Opens the QR scanner for pid with the flag set to false.
     */
    public void startScan(String pid){
        RouterOperator.INSTANCE.openScanQrCode(mContext,pid,false);
    }
}

/*
 * Activates devices picked from a lightning scan. startActive turns the scan list into SDK scan
 * beans and fetches a token for the current space, then realActiveDevice starts an active manager
 * in LIGHTNING mode. Each success or limit callback becomes a row in uiBeans and bumps
 * successCount or limitCount. An error, a token failure or a 120 s handler timeout ends the run
 * through showActiveFailure, which adds a failure row for every scanned device not yet reported.
 * The view is told to refresh after each change and reads rows and counts through the getters, and
 * stopActive stops the manager at most once.
 */
package com.calverex.smart.activator.panel.search.lightning.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.panel.search.lightning.bean.ActiveResultUiBean;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningBindContract;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LightningDeviceBindPresenter extends BasePresenter implements ILightningBindContract.Presenter {

    private ILightningBindContract.View mView;
    private IThingActiveManager mIThingActiveManager;

    /**
     * Holds the uuid of every reported device, both activated and limited, so showActiveFailure
     * skips them.
     */
    private ArrayList<String> successUuids;

    /**
     * Raw SDK results, filled by the listener in addition to the rows in uiBeans.
     */
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<ThingDeviceActiveLimitBean> failureList = new ArrayList<>();
    //超时时间
    private static final long CONFIG_TIME_OUT = 120L;
    private List<ActiveResultUiBean> uiBeans;
    private List<DeviceScanConfigBean> scanList;
    private int successCount;
    private int failureCount;
    private int limitCount;

    /**
     * Guard that makes showActiveFailure run its body once, whichever of error, token failure or
     * timeout comes first.
     */
    private boolean hasShowFailure;
    private boolean hasStop;

    private int fountCount;

    private String configId;

    public LightningDeviceBindPresenter(Context activity, ILightningBindContract.View view) {
        super(activity);
        this.mView = view;
        uiBeans = new ArrayList<>();
        successUuids = new ArrayList<>();
    }

    private void realActiveDevice(List<ThingActivatorScanDeviceBean> beanList, String token) {
        // A new manager is created on each call and kept in the field so that stopActive can stop
        // the latest one.
        mIThingActiveManager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();
        mIThingActiveManager.startActive(new ThingDeviceActiveBuilder()
                        .setLightningSearchBeans(beanList)
                        .setToken(token)
                        .setTimeOut(CONFIG_TIME_OUT)
                        .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                        .setActiveModel(ThingDeviceActiveModeEnum.LIGHTNING)
                        .setListener(new IThingDeviceActiveListener() {
                            @Override
                            public void onActiveLimited(@NotNull ThingDeviceActiveLimitBean activeLimitInfo) {
                                // A limited device is recorded in failureList and also shown as a
                                // non-success row with its error code and message;
                                // showActiveResult counts it in limitCount, not failureCount.
                                failureList.add(activeLimitInfo);
                                ActiveResultUiBean bean = new ActiveResultUiBean();
                                bean.setDevId(activeLimitInfo.getId());
                                bean.setIcon(activeLimitInfo.getIconUrl());
                                bean.setName(activeLimitInfo.getName());
                                bean.setUuid(activeLimitInfo.getUuid());
                                bean.setErrorCode(activeLimitInfo.getErrorCode());
                                bean.setErrorMsg(activeLimitInfo.getErrorMsg());
                                bean.setSuccess(false);

                                showActiveResult(bean);
                            }

                            @Override
                            public void onActiveSuccess(@NotNull DeviceBean deviceBean) {
                                deviceList.add(deviceBean);

                                ActiveResultUiBean bean = new ActiveResultUiBean();
                                bean.setDevId(deviceBean.getDevId());
                                bean.setIcon(deviceBean.getIconUrl());
                                bean.setName(deviceBean.getName());
                                bean.setUuid(deviceBean.getUuid());
                                bean.setSuccess(true);
                                showActiveResult(bean);

                            }

                            @Override
                            public void onActiveError(@NotNull ThingDeviceActiveErrorBean errorInfo) {
                                // Any activation error ends the run: every scanned device still
                                // unreported gets a failure row with this code and message.
                                showActiveFailure(errorInfo.getErrCode(), errorInfo.getErrMsg());
                            }

                            @Override
                            public void onBind(@NotNull String s) {

                            }

                            @Override
                            public void onFind(@NotNull String s) {

                            }
                        })
        );
        // Fallback after CONFIG_TIME_OUT * 1000 = 120,000 ms, posted whatever the outcome. After
        // an earlier failure the hasShowFailure guard makes it do nothing, and if every scanned
        // device was already reported it adds no rows and only refreshes the view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showActiveFailure("", "");
            }
        }, CONFIG_TIME_OUT * 1000);
    }

    /**
     * failureCount grows by one for each failure row added. The rows are added only on the first call, and only for
     * scanned devices whose unique id is not yet in successUuids. scanList must already be set by
     * startActive.
     */
    private void showActiveFailure(String code, String msg) {
        if (!hasShowFailure) {
            hasShowFailure = true;
            for (DeviceScanConfigBean scanBean : scanList) {
                //将未成功的设备添加failure类别
                if (!successUuids.contains(scanBean.getScanDeviceBean().getUniqueId())) {
                    ActiveResultUiBean bean = new ActiveResultUiBean();
                    bean.setUuid(scanBean.getScanDeviceBean().getUniqueId());
                    bean.setName(scanBean.getDeviceConfigName());
                    bean.setIcon(scanBean.getDeviceConfigIcon());
                    bean.setSuccess(false);
                    bean.setErrorCode(code);
                    bean.setErrorMsg(msg);

                    uiBeans.add(bean);
                    failureCount++;
                }
            }
            mView.onShowActiveResult();
        }


    }

    private void showActiveResult(ActiveResultUiBean activeResultUiBean) {
        if (activeResultUiBean.isSuccess()) {
            successCount++;
        } else {
            // Every non-success result reaching here comes from onActiveLimited, so it counts as a
            // limit rather than a failure.
            limitCount++;
        }
        uiBeans.add(activeResultUiBean);
        mView.onShowActiveResult();

        // Recorded after the view refresh, and for limited devices too, so a later
        // showActiveFailure will not list them again.
        successUuids.add(activeResultUiBean.getUuid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the activation manager through the hasStop guard, so an earlier stopActive call
        // makes this a no-op.
        stopActive();
    }

    @Override
    public void startActive(List<DeviceScanConfigBean> list) {
        // scanList keeps the original list, nulls included, for showActiveFailure; the SDK list
        // built below drops null entries.
        this.scanList = list;
        List<ThingActivatorScanDeviceBean> thingActivatorScanDeviceBeans = new ArrayList<>();
        for (DeviceScanConfigBean scanDeviceBean : list) {
            if (scanDeviceBean != null) {
                thingActivatorScanDeviceBeans.add(scanDeviceBean.getScanDeviceBean());
                // Overwritten for each non-null entry, so configId ends as the config id of the
                // last one.
                configId = scanDeviceBean.getDeviceConfigId();
            }
        }
        // fountCount counts only non-null entries; with none, no token is fetched and no timeout
        // is posted, so nothing is ever reported.
        fountCount = thingActivatorScanDeviceBeans.size();

        if (!thingActivatorScanDeviceBeans.isEmpty()) {
            ThingActivatorCoreKit.INSTANCE.getCommonBizOpt().getTokenByRelation(SDKOperateManager.INSTANCE.getSpaceId(), new IResultResponse<String>() {
                @Override
                public void onSuccess(String s) {
                    realActiveDevice(thingActivatorScanDeviceBeans, s);
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMsg) {
                    L.e("LightningDeviceBindPresenter", "getToken error ! ,error = " + errorCode);
                    // A token failure skips activation entirely and marks all scanned devices
                    // failed with the returned code and message.
                    showActiveFailure(errorCode, errorMsg);
                }
            });

        }
    }

    @Override
    public void stopActive() {
        if (!hasStop) {
            hasStop = true;
            if (mIThingActiveManager != null) {
                mIThingActiveManager.stopActive();
            }
        }
    }

    private void fakerDestroy() {
        // Clears every pending callback and message on mHandler, including the 120 s timeout.
        mHandler.removeCallbacksAndMessages(null);
    }


    public String getConfigId() {
        return configId;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public int getFountCount() {
        return fountCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public ArrayList<String> getSuccessUuids() {
        return successUuids;
    }

    public List<ActiveResultUiBean> getUiBeans() {
        return uiBeans;
    }
}

/*
 * Collects the follow-up actions of a lightning scan results page. It routes successfully
 * configured devices to the result page, shows a failure dialog with a help link, removes or
 * resets devices, and opens the bind screen for devices still to be activated. startGatewaySubDevs
 * splits the selected scan results into error devices and configured devices, refreshes the view
 * with the configured uuids and then routes their ids onward. Help links resolve a domain first
 * and open it only when one comes back.
 */
package com.calverex.smart.activator.panel.search.lightning.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.panel.search.R;
import com.calverex.smart.activator.panel.search.lightning.activity.LightningDeviceBindActivity;
import com.calverex.smart.activator.panel.search.lightning.view.IScanFindConfigView;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.activator.ui.kit.utils.ActiveGlobalConfigKt;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanConfigDevicePresenter extends BasePresenter {

    /**
     * 闪联入网进入首页状态返回
     */
    public static final int BACK_FROM_DEVICE_BIND_WIFI_LIGHTNING = 2050;

    public Context mContext;
    private IScanFindConfigView mView;
    /**
     * Ids of configured devices from the last startGatewaySubDevs call; cleared at the start of
     * each call.
     */
    private ArrayList<String> mSuccessBeans = new ArrayList<>();
    /**
     * 闪联直连设备配网失败
     */
    public List<ThingDeviceActiveLimitBean> mConfigErrorDevs = new ArrayList<>();
    public List<DeviceScanConfigBean> mScanedDevBeans = new ArrayList<>();


    public ScanConfigDevicePresenter(Context context, IScanFindConfigView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 跳转到子设备添加结果页
     */
    public void gotoConfigCompleteActivity(ArrayList<String> successIds) {
        // An empty list routes nowhere, so callers need not check before calling.
        if (!successIds.isEmpty()) {
            RouterOperator.INSTANCE.goToSearchResultByDevId(this.mContext, successIds, false);
        }
    }

    public void onWifiLightningConfigResult(boolean isSuccess, ArrayList<String> successSubs) {
        if (isSuccess) {
            gotoConfigCompleteActivity(successSubs);
        } else {
            showFailureTip(9);
        }
    }

    /**
     * 动态的删除之前配成功的设备
     *
     * @param successBeans 配成功设备的id集合
     */
    public void removeDevList(List<String> successBeans) {
        if (successBeans == null || successBeans.size() == 0) {
            return;
        }
        for (String busId : successBeans) {
            // Ids not found in the local device cache are skipped. For the rest, removal is fired
            // and its outcome ignored, so the loop never waits for a removal to finish.
            if (ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(busId) == null) {
                continue;
            }
            IThingDevice thingDevice = ThingActivatorDeviceCoreKit.INSTANCE.newDeviceInstance(busId);
            if (thingDevice != null) {//此处忽略删除返回的结果
                thingDevice.removeDevice(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    /**
     * 设置扫描到的设备
     */
    public void setScanedDevBeans(List<DeviceScanConfigBean> devBeans) {
        // Replaces the contents rather than the list object, so references to mScanedDevBeans held
        // elsewhere stay current.
        mScanedDevBeans.clear();
        mScanedDevBeans.addAll(devBeans);
    }

    public void showFailureTip(int devtype) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.config_failure_icon_layout, null);

        String cancleStr = mContext.getString(R.string.thing_ez_help);

        String confirmStr = mContext.getString(R.string.thing_ez_status_failed_know);

        // The cast requires mContext to be an Activity. The confirm button just returns true,
        // while the cancel button, labelled with the help string, first opens the FAQ network help
        // page.
        FamilyDialogUtils.showCustomConfirmAndCancleDialog((Activity) mContext, "", "",
                view, cancleStr, confirmStr,
                new BooleanConfirmAndCancelListener() {

                    @Override
                    public boolean onConfirm(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        goHelpUrl("faq", "network");
                        return true;
                    }

                });
    }

    public void startGatewaySubDevs(List<DeviceScanConfigBean> searchBeans) {
        if (searchBeans == null || searchBeans.size() == 0) {
            return;
        }
        mConfigErrorDevs.clear();
        mSuccessBeans.clear();
        ArrayList<String> uuids = new ArrayList<>();

        for (DeviceScanConfigBean searchBean : searchBeans) {
            // Null and unselected results are skipped; a result with an error bean counts as
            // failed even when it also has a device bean.
            if (searchBean == null || !searchBean.isSelected()) {
                continue;
            }

            if (searchBean.getErrorRespBean() != null) {
                mConfigErrorDevs.add(searchBean.getErrorRespBean());
            } else if (searchBean.getDeviceBean() != null) {
                mSuccessBeans.add(searchBean.getDeviceBean().getDevId());
                uuids.add(searchBean.getDeviceBean().getUuid());
            }
        }

        // Only configured devices trigger anything: the view gets their uuids first, then the
        // result page gets their ids. A selection of only failed devices leaves just
        // mConfigErrorDevs filled.
        if (uuids.size() > 0) {
            mView.onSuccessedRefreshUI(uuids);
            gotoConfigCompleteActivity(mSuccessBeans);
        }
    }

    private void goHelpUrl(String bizCode, String key) {
        ActiveGlobalConfigKt.queryDomainByBizCodeAndKey(bizCode, key, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String domain) {
                // An empty domain or an error does nothing; otherwise the domain is passed under
                // the "Uri" key to the thingweb route.
                if (!TextUtils.isEmpty(domain)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", domain);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "thingweb", bundle));
                }
            }

            @Override
            public void onError(String errCode, String Error) {

            }
        });
    }

    public void cancelWifiLightningDeviceStatus(List<ThingActivatorScanDeviceBean> uniqueList) {
        ThingActivatorCoreKit.INSTANCE.getActiveManager().canelLightningDeviceStatus(uniqueList);
    }

    public void resetDevice(List<String> deviceIds, List<String> subIds) {
        ThingActivatorCoreKit.INSTANCE.getActiveManager().resetDeviceList(deviceIds, subIds);
    }

    public void startWifiLightningDeviceConfig(List<DeviceScanConfigBean> deviceScanBeans) {
        //开始初始化设备
        LightningDeviceBindActivity.openLightningBindAction(mContext, deviceScanBeans);
    }
}

/*
 * Handles the auto-connect dialog. Cancel does nothing. Connect gathers the subsCode of each
 * chosen device, in list order, into a request for the current kitchenHomeId. It then shows the
 * loading indicator and asks the view model for the gas alarm bound devices, with failures sent to
 * failure observer 4.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;

import java.util.ArrayList;

class SmartDeviceHomeActivity$9 implements SmartKitchenAutoConnectDialogFragment.AddClickListener {
    public final SmartDeviceHomeActivity activity;

    SmartDeviceHomeActivity$9(final SmartDeviceHomeActivity smartDeviceHomeActivity) {
        this.activity = smartDeviceHomeActivity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConnect(final ArrayList<GasAlarmBindDeviceListRequestBean.DeviceInfoBean> list) {
        final GasAlarmBindDeviceListRequestBean gasAlarmBindDeviceListRequestBean = new GasAlarmBindDeviceListRequestBean();
        // The array is sized to the list, so an empty selection sends an empty subsCodeList rather
        // than skipping the request.
        final String[] subsCodeList = new String[list.size()];
        int i = 0;
        while (i < list.size()) {
            subsCodeList[i] = list.get(i).getSubsCode();
            ++i;
        }
        gasAlarmBindDeviceListRequestBean.setSubsCodeList(subsCodeList);
        gasAlarmBindDeviceListRequestBean.setHomeId(this.activity.kitchenHomeId);
        this.activity.showCommonLoading();
        // The loading shown above has to be hidden by whichever observer receives this result or
        // failure.
        this.activity.smartKitchenViewModel.queryGasAlarmBindDevice(gasAlarmBindDeviceListRequestBean, new SmartDeviceHomeFailureObserver(this.activity, 4));
    }
}

/*
 * Handles clicks in the auto connect dialog. Index 0 gathers the chosen addresses and hands them
 * to the dialog's connect listener, while any other index only closes the dialog.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;

import java.util.ArrayList;

public final class SmartKitchenAutoConnectClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SmartKitchenAutoConnectDialogFragment fragment;

    public SmartKitchenAutoConnectClickListener(SmartKitchenAutoConnectDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // The connect click does nothing unless deviceType is empty or hasDevice is true.
                if (fragment.deviceType.isEmpty() || fragment.hasDevice) {
                    ArrayList<GasAlarmBindDeviceListRequestBean.DeviceInfoBean> chosenDevices = new ArrayList<>();
                    // Example: three entries with the first and third chosen give two beans
                    // carrying those two subs codes.
                    for (int i = 0; i < fragment.addressDeviceList.size(); i++) {
                        if (fragment.addressDeviceList.get(i).isChoosed()) {
                            GasAlarmBindDeviceListRequestBean.DeviceInfoBean deviceInfoBean = new GasAlarmBindDeviceListRequestBean.DeviceInfoBean();
                            deviceInfoBean.setSubsCode(fragment.addressDeviceList.get(i).getSubsCode());
                            chosenDevices.add(deviceInfoBean);
                        }
                    }
                    if (chosenDevices.size() > 0) {
                        // The dialog is dismissed before the callback runs; with a null listener
                        // the chosen devices are dropped after closing.
                        fragment.dismiss();
                        SmartKitchenAutoConnectDialogFragment.AddClickListener addClickListener = fragment.addClickListener;
                        if (addClickListener != null) {
                            addClickListener.onConnect(chosenDevices);
                            return;
                        }
                        return;
                    }
                    // With nothing chosen, the dialog stays open and shows a toast.
                    fragment.showToast("暂未选中要添加的地址");
                    return;
                }
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}

package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;

import java.util.ArrayList;

/**
 * Index 0 gathers the chosen addresses and hands them on. Any other index only dismisses the
 * dialog.
 */
public final class SmartKitchenAutoConnectClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SmartKitchenAutoConnectDialogFragment fragment;

    public SmartKitchenAutoConnectClickListener(SmartKitchenAutoConnectDialogFragment smartKitchenAutoConnectDialogFragment, int i) {
        this.caseIndex = i;
        this.fragment = smartKitchenAutoConnectDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                SmartKitchenAutoConnectDialogFragment smartKitchenAutoConnectDialogFragment = this.fragment;
                // When deviceType is set but hasDevice is false, the click does nothing, not even
                // a toast.
                if (smartKitchenAutoConnectDialogFragment.deviceType.isEmpty() || smartKitchenAutoConnectDialogFragment.hasDevice) {
                    ArrayList<GasAlarmBindDeviceListRequestBean.DeviceInfoBean> arrayList = new ArrayList<>();
                    // Each chosen entry contributes only its subsCode. For example, 3 entries with
                    // 2 chosen give a list of 2.
                    for (int i = 0; i < smartKitchenAutoConnectDialogFragment.addressDeviceList.size(); i++) {
                        if (smartKitchenAutoConnectDialogFragment.addressDeviceList.get(i).isChoosed()) {
                            GasAlarmBindDeviceListRequestBean.DeviceInfoBean deviceInfoBean = new GasAlarmBindDeviceListRequestBean.DeviceInfoBean();
                            deviceInfoBean.setSubsCode(smartKitchenAutoConnectDialogFragment.addressDeviceList.get(i).getSubsCode());
                            arrayList.add(deviceInfoBean);
                        }
                    }
                    if (arrayList.size() > 0) {
                        // The dialog is dismissed before onConnect runs. If no listener is set,
                        // the selection is dropped.
                        smartKitchenAutoConnectDialogFragment.dismiss();
                        SmartKitchenAutoConnectDialogFragment.AddClickListener addClickListener = smartKitchenAutoConnectDialogFragment.addClickListener;
                        if (addClickListener != null) {
                            addClickListener.onConnect(arrayList);
                            return;
                        }
                        return;
                    }
                    // With nothing chosen, the dialog stays open and only a toast is shown.
                    smartKitchenAutoConnectDialogFragment.showToast("暂未选中要添加的地址");
                    return;
                }
                return;
            default:
                SmartKitchenAutoConnectDialogFragment smartKitchenAutoConnectDialogFragment2 = this.fragment;
                smartKitchenAutoConnectDialogFragment2.dismiss();
                return;
        }
    }
}

/*
 * One click listener type serves several buttons of SmartInformationFragment, and the mode given
 * at construction picks the target. Modes 0 and 1 route to two device pages and carry the
 * fragment's selectedDevice. Any other mode routes to the close-valve page with the fragment's
 * valveBean and the device id. The fragment's fields are read at click time, not at construction,
 * so values that the fragment's observers set later are the ones sent.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;

public final class SmartInformationClickListener implements View.OnClickListener {
    public final SmartInformationFragment fragment;
    public final int mode;

    public SmartInformationClickListener(SmartInformationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ARouter.getInstance().build("/view/smartHomeLatlyPlaying")
                        .withSerializable("smart_home_device_info", this.fragment.selectedDevice)
                        .navigation();
                return;
            case 1:
                ARouter.getInstance().build("/view/smartHomeCollect")
                        .withSerializable("smart_home_device_info", this.fragment.selectedDevice)
                        .navigation();
                return;
            default:
                SmartInformationFragment smartInformationFragment = this.fragment;
                UserDeviceInforBean.UserDevicesBean bean = smartInformationFragment.selectedDevice;
                // A null selectedDevice sends an empty device id instead of throwing, while the
                // valve bean is passed as it is, even when null.
                String deviceId = bean != null ? bean.getDeviceId() : "";
                ARouter.getInstance().build("/view/smartHomeCloseValve")
                        .withSerializable("smart_close_valve_data", smartInformationFragment.valveBean)
                        .withString("device_id", deviceId)
                        .navigation();
                return;
        }
    }
}

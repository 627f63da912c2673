package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;

/**
 * Camera permission asked before a kitchen device's code is scanned. Granted: the scan opens for a
 * result on the host activity (request code 1000, as requestCameraScan does); denied: the dialog
 * pointing to the settings.
 */
class DeviceListFragment$4 implements PermissionUtil.IPermissionListener {
    public final DeviceListFragment fragment;

    DeviceListFragment$4(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 3).navigation(fragment.getActivity(), 1000);
    }

    @Override
    public final void onDenied() {
        DeviceListFragment.showCameraPermissionDialog(fragment);
    }
}

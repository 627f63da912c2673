package com.belnovia.belnovia.business.home.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.permission.PermissionUtil;

/**
 * Camera permission asked before a device code is scanned from the home device list. Granted:
 * the scan opens for a result on the host activity (request code 1000, as startQrCodeScan does);
 * denied: the user is told the scan needs the camera.
 */
class HomeDeviceListFragment$5 implements PermissionUtil.IPermissionListener {
    public final HomeDeviceListFragment fragment;

    HomeDeviceListFragment$5(HomeDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGranted() {
        ARouter.getInstance().build("/view/qrcodeScan").withInt("qr_scan_type", 3).navigation(fragment.getActivity(), 1000);
    }

    @Override
    public final void onDenied() {
        fragment.showToast("获取相机权限失败,将导致该功能无法正常使用，需要到设置页面手动授权!");
    }
}

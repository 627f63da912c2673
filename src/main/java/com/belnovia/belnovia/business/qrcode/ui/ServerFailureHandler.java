/*
 * Handles failed requests in the QR scan flow, with behaviour picked by the mode given at
 * construction. Mode 0 hides loading and toasts the server message. Mode 1 does the same, then
 * opens the smart-house route, tracks enterZJ and finishes the activity. Other modes only hide
 * loading.
 */
package com.belnovia.belnovia.business.qrcode.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

/**
 * @describe 请求网络失败监听
 */
public final class ServerFailureHandler implements BaseViewModel.IServerFailureObserver {

    public final int mode;
    /**
     * The type is fixed by the mode: QrCodeScanActivity for 0 and 1, SimpleOnAddDeviceListener
     * otherwise. A mismatched pair throws ClassCastException.
     */
    public final Object target;

    public ServerFailureHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFailure2(Throwable e, int code, String message) {
        switch(mode) {
            case 0:
                QrCodeScanActivity target1 = (QrCodeScanActivity)target;
                target1.hideCommonLoading();
                target1.showToast(message);
                return;
            case 1:
                QrCodeScanActivity target2 = (QrCodeScanActivity)target;
                target2.hideCommonLoading();
                target2.showToast(message);
                ARouter.getInstance().build("/view/smartHouse").navigation();
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("entrance","智家");
                sensorsHelper.track2("enterZJ");
                target2.finish();
                return;
            // No toast is shown here; the error, code and message are dropped.
            default:
                ((QrCodeScanActivity.SimpleOnAddDeviceListener)target).outerActivity.hideCommonLoading();
        }
    }
}

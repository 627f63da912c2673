package com.calverex.smart.activator.device.guide.ui.contract;

/**
 * The page that binds a device scanned from its QR code (GPRS, NB-IoT, Bluetooth), as
 * DeviceMobileScanConfigPresenter drives it: a loading state while the cloud binds, then success or
 * the failure's message.
 */
public interface IDeviceScanView {
    void showLoading();

    void hideLoading();

    void showSuccessView();

    void showFailureView(String failureMsg);
}

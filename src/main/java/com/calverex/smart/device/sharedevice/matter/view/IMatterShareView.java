package com.calverex.smart.device.sharedevice.matter.view;

/** The Matter share page as its presenter drives it: passcode, QR code, countdown, Wi-Fi name and status layer. */
public interface IMatterShareView {
    void updateCountDown(long count);

    void updateWifiName(String name);

    void updateLayerStatus(int status, String statusDesc);

    void updateQrCode(String qrUrl);

    void updateSetUpCode(String shortCode);
}

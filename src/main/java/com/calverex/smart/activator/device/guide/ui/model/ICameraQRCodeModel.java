package com.calverex.smart.activator.device.guide.ui.model;

import com.calverex.smart.activator.core.kit.listener.IResultResponse;

/** Makes the content of the QR code a camera scans to pair. */
public interface ICameraQRCodeModel {
    /** Answers the QR code's content for the Wi-Fi and pairing token, or the error. */
    void createQRCodeUrl(String ssid, String pass, String token, IResultResponse response);
}

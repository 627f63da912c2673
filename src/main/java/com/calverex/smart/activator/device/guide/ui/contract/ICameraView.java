package com.calverex.smart.activator.device.guide.ui.contract;

import android.graphics.Bitmap;

/** The page that shows a camera the QR code to scan (the Wi-Fi and pairing token in it). */
public interface ICameraView {
    /** Shows the QR code; null when it could not be drawn. */
    void showQRCode(Bitmap bitmap);
}

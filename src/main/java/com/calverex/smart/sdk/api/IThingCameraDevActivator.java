package com.calverex.smart.sdk.api;

/** A camera's QR-code pairing run: it makes the QR code the camera reads, then waits for the camera. */
public interface IThingCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}

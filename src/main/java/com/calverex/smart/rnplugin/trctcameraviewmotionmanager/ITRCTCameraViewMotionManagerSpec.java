package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

import com.facebook.react.bridge.Callback;

/** The camera view module's spec: JS takes a photo from a camera view and asks for the camera permission. */
public interface ITRCTCameraViewMotionManagerSpec {
    void capturePhoto(int reactTag, Callback completion);

    void getPermissions(Callback completion);

    void requestPermissions(Callback completion);
}

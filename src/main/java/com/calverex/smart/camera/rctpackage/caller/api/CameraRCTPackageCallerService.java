package com.calverex.smart.camera.rctpackage.caller.api;

import com.calverex.smart.api.service.MicroService;
import com.facebook.react.ReactPackage;

/** Hands the React Native host the camera's native package (camera player views and modules). */
public abstract class CameraRCTPackageCallerService extends MicroService {
    public abstract ReactPackage createCameraRCTPackage();

    /** True when devId is a camera, whose panel opens as a camera RN panel. */
    public abstract boolean isIPCCategory(String devId);
}

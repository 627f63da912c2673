package com.calverex.smart.scene.device.choose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceChooseActivity injects DeviceChooseActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = DeviceChooseActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceChooseActivity_GeneratedInjector {
    void injectDeviceChooseActivity(DeviceChooseActivity deviceChooseActivity);
}

package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceCalTypeActivity injects DeviceCalTypeActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = DeviceCalTypeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceCalTypeActivity_GeneratedInjector {
    void injectDeviceCalTypeActivity(DeviceCalTypeActivity deviceCalTypeActivity);
}

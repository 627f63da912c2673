package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceConditionDetailActivity injects DeviceConditionDetailActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = DeviceConditionDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceConditionDetailActivity_GeneratedInjector {
    void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity deviceConditionDetailActivity);
}

package com.calverex.smart.scene.home.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceScenesActivity injects DeviceScenesActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = DeviceScenesActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeviceScenesActivity_GeneratedInjector {
    void injectDeviceScenesActivity(DeviceScenesActivity deviceScenesActivity);
}

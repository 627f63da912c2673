package com.calverex.smart.scene.condition.geofencing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_GeofencingModeActivity injects GeofencingModeActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = GeofencingModeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GeofencingModeActivity_GeneratedInjector {
    void injectGeofencingModeActivity(GeofencingModeActivity geofencingModeActivity);
}

package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_EditActionDatapointListActivity injects EditActionDatapointListActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = EditActionDatapointListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditActionDatapointListActivity_GeneratedInjector {
    void injectEditActionDatapointListActivity(EditActionDatapointListActivity editActionDatapointListActivity);
}

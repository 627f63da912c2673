package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ActionDatapointListActivity injects ActionDatapointListActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = ActionDatapointListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActionDatapointListActivity_GeneratedInjector {
    void injectActionDatapointListActivity(ActionDatapointListActivity actionDatapointListActivity);
}

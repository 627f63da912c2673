package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ConditionDatapointListActivity injects ConditionDatapointListActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = ConditionDatapointListActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConditionDatapointListActivity_GeneratedInjector {
    void injectConditionDatapointListActivity(ConditionDatapointListActivity conditionDatapointListActivity);
}

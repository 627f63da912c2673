package com.calverex.smart.scene.action.linkage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ChooseLinkageActivity injects ChooseLinkageActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = ChooseLinkageActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseLinkageActivity_GeneratedInjector {
    void injectChooseLinkageActivity(ChooseLinkageActivity chooseLinkageActivity);
}

package com.calverex.smart.scene.construct.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ConstructGuideActivity injects ConstructGuideActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = ConstructGuideActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConstructGuideActivity_GeneratedInjector {
    void injectConstructGuideActivity(ConstructGuideActivity constructGuideActivity);
}

package com.calverex.smart.scene.action.delay;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DelayActivity injects DelayActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = DelayActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DelayActivity_GeneratedInjector {
    void injectDelayActivity(DelayActivity delayActivity);
}

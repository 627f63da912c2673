package com.calverex.smart.scene.construct.extension;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_EffectivePeriodActivity injects EffectivePeriodActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = EffectivePeriodActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EffectivePeriodActivity_GeneratedInjector {
    void injectEffectivePeriodActivity(EffectivePeriodActivity effectivePeriodActivity);
}

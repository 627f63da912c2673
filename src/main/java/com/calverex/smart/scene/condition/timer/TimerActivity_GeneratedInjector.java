package com.calverex.smart.scene.condition.timer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_TimerActivity injects TimerActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = TimerActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TimerActivity_GeneratedInjector {
    void injectTimerActivity(TimerActivity timerActivity);
}

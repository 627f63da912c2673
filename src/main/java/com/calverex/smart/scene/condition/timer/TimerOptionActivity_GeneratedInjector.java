package com.calverex.smart.scene.condition.timer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_TimerOptionActivity injects TimerOptionActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = TimerOptionActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TimerOptionActivity_GeneratedInjector {
    void injectTimerOptionActivity(TimerOptionActivity timerOptionActivity);
}

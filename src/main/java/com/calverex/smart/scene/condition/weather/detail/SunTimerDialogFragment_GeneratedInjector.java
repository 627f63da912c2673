package com.calverex.smart.scene.condition.weather.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SunTimerDialogFragment injects SunTimerDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SunTimerDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SunTimerDialogFragment_GeneratedInjector {
    void injectSunTimerDialogFragment(SunTimerDialogFragment sunTimerDialogFragment);
}

package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ActionDeviceLoadingFragment injects ActionDeviceLoadingFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ActionDeviceLoadingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActionDeviceLoadingFragment_GeneratedInjector {
    void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment actionDeviceLoadingFragment);
}

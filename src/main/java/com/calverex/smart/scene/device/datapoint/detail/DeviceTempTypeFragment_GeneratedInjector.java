package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceTempTypeFragment injects DeviceTempTypeFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = DeviceTempTypeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceTempTypeFragment_GeneratedInjector {
    void injectDeviceTempTypeFragment(DeviceTempTypeFragment deviceTempTypeFragment);
}

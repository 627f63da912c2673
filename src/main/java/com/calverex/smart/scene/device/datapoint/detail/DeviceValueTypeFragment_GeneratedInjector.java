package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceValueTypeFragment injects DeviceValueTypeFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = DeviceValueTypeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceValueTypeFragment_GeneratedInjector {
    void injectDeviceValueTypeFragment(DeviceValueTypeFragment deviceValueTypeFragment);
}

package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceOtherTypeFragment injects DeviceOtherTypeFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = DeviceOtherTypeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceOtherTypeFragment_GeneratedInjector {
    void injectDeviceOtherTypeFragment(DeviceOtherTypeFragment deviceOtherTypeFragment);
}

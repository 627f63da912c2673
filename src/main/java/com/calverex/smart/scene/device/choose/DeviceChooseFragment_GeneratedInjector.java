package com.calverex.smart.scene.device.choose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DeviceChooseFragment injects DeviceChooseFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = DeviceChooseFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceChooseFragment_GeneratedInjector {
    void injectDeviceChooseFragment(DeviceChooseFragment deviceChooseFragment);
}

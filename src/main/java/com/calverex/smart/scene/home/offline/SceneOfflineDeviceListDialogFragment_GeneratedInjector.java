package com.calverex.smart.scene.home.offline;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneOfflineDeviceListDialogFragment injects SceneOfflineDeviceListDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneOfflineDeviceListDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneOfflineDeviceListDialogFragment_GeneratedInjector {
    void injectSceneOfflineDeviceListDialogFragment(SceneOfflineDeviceListDialogFragment sceneOfflineDeviceListDialogFragment);
}

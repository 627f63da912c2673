package com.calverex.smart.scene.construct.extension;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneExtensionInfoFragment injects SceneExtensionInfoFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneExtensionInfoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneExtensionInfoFragment_GeneratedInjector {
    void injectSceneExtensionInfoFragment(SceneExtensionInfoFragment sceneExtensionInfoFragment);
}

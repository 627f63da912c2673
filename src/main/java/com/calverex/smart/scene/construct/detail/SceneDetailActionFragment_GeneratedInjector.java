package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneDetailActionFragment injects SceneDetailActionFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneDetailActionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneDetailActionFragment_GeneratedInjector {
    void injectSceneDetailActionFragment(SceneDetailActionFragment sceneDetailActionFragment);
}

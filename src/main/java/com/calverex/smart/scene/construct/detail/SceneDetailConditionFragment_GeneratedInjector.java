package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneDetailConditionFragment injects SceneDetailConditionFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneDetailConditionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneDetailConditionFragment_GeneratedInjector {
    void injectSceneDetailConditionFragment(SceneDetailConditionFragment sceneDetailConditionFragment);
}

package com.calverex.smart.scene.construct.effectscope;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneEffectScopeSettingFragment injects SceneEffectScopeSettingFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneEffectScopeSettingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneEffectScopeSettingFragment_GeneratedInjector {
    void injectSceneEffectScopeSettingFragment(SceneEffectScopeSettingFragment sceneEffectScopeSettingFragment);
}

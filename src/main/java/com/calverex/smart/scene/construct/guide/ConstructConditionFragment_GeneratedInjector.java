package com.calverex.smart.scene.construct.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ConstructConditionFragment injects ConstructConditionFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ConstructConditionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConstructConditionFragment_GeneratedInjector {
    void injectConstructConditionFragment(ConstructConditionFragment constructConditionFragment);
}

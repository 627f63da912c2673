package com.calverex.smart.scene.construct.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ConstructActionFragment injects ConstructActionFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ConstructActionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConstructActionFragment_GeneratedInjector {
    void injectConstructActionFragment(ConstructActionFragment constructActionFragment);
}

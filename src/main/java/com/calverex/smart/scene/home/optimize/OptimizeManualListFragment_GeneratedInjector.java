package com.calverex.smart.scene.home.optimize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_OptimizeManualListFragment injects OptimizeManualListFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = OptimizeManualListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OptimizeManualListFragment_GeneratedInjector {
    void injectOptimizeManualListFragment(OptimizeManualListFragment optimizeManualListFragment);
}

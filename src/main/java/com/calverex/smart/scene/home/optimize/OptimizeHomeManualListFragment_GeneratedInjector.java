package com.calverex.smart.scene.home.optimize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_OptimizeHomeManualListFragment injects OptimizeHomeManualListFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = OptimizeHomeManualListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OptimizeHomeManualListFragment_GeneratedInjector {
    void injectOptimizeHomeManualListFragment(OptimizeHomeManualListFragment optimizeHomeManualListFragment);
}

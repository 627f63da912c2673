package com.calverex.smart.scene.home.optimize;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_OptimizeHomeAutomationListFragment injects OptimizeHomeAutomationListFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = OptimizeHomeAutomationListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OptimizeHomeAutomationListFragment_GeneratedInjector {
    void injectOptimizeHomeAutomationListFragment(OptimizeHomeAutomationListFragment optimizeHomeAutomationListFragment);
}

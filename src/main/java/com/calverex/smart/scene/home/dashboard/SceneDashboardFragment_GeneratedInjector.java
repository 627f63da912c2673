package com.calverex.smart.scene.home.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneDashboardFragment injects SceneDashboardFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = SceneDashboardFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SceneDashboardFragment_GeneratedInjector {
    void injectSceneDashboardFragment(SceneDashboardFragment sceneDashboardFragment);
}

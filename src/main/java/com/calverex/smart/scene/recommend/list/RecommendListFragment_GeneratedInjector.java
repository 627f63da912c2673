package com.calverex.smart.scene.recommend.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_RecommendListFragment injects RecommendListFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = RecommendListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecommendListFragment_GeneratedInjector {
    void injectRecommendListFragment(RecommendListFragment recommendListFragment);
}

package com.calverex.smart.scene.home.execute;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ExecuteResultFragment injects ExecuteResultFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ExecuteResultFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExecuteResultFragment_GeneratedInjector {
    void injectExecuteResultFragment(ExecuteResultFragment executeResultFragment);
}

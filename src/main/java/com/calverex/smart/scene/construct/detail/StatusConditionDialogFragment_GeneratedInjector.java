package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_StatusConditionDialogFragment injects StatusConditionDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = StatusConditionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StatusConditionDialogFragment_GeneratedInjector {
    void injectStatusConditionDialogFragment(StatusConditionDialogFragment statusConditionDialogFragment);
}

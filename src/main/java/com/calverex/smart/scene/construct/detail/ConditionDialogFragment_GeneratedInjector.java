package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ConditionDialogFragment injects ConditionDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ConditionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConditionDialogFragment_GeneratedInjector {
    void injectConditionDialogFragment(ConditionDialogFragment conditionDialogFragment);
}

package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_ActionDialogFragment injects ActionDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = ActionDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ActionDialogFragment_GeneratedInjector {
    void injectActionDialogFragment(ActionDialogFragment actionDialogFragment);
}

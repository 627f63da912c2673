package com.calverex.smart.scene.home.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_GuideDialogFragment injects GuideDialogFragment; the fragment component implements it.
 */
@OriginatingElement(topLevelClass = GuideDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GuideDialogFragment_GeneratedInjector {
    void injectGuideDialogFragment(GuideDialogFragment guideDialogFragment);
}

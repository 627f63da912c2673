package com.calverex.smart.scene.home.invalid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneInvalidDialogActivity injects SceneInvalidDialogActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = SceneInvalidDialogActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SceneInvalidDialogActivity_GeneratedInjector {
    void injectSceneInvalidDialogActivity(SceneInvalidDialogActivity sceneInvalidDialogActivity);
}

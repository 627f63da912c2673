package com.calverex.smart.scene.construct.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneDetailActivity injects SceneDetailActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = SceneDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SceneDetailActivity_GeneratedInjector {
    void injectSceneDetailActivity(SceneDetailActivity sceneDetailActivity);
}

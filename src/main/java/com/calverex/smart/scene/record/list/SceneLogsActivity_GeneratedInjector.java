package com.calverex.smart.scene.record.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_SceneLogsActivity injects SceneLogsActivity; the activity component implements it.
 */
@OriginatingElement(topLevelClass = SceneLogsActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SceneLogsActivity_GeneratedInjector {
    void injectSceneLogsActivity(SceneLogsActivity sceneLogsActivity);
}

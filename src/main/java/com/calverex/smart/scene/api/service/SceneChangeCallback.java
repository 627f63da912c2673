package com.calverex.smart.scene.api.service;

/**
 * Told when the cloud reports that a scene of the current home was added, removed, switched or
 * changed.
 */
public interface SceneChangeCallback {
    void onAddScene(String sceneId);

    void onDeleteScene(String sceneId);

    void onDisableScene(String sceneId);

    void onEnableScene(String sceneId);

    void onUpdateScene(String sceneId);
}

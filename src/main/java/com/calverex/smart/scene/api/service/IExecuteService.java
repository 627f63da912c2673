package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Runs tap-to-run scenes and reports scene changes pushed by the cloud.
 */
public interface IExecuteService {
    void executeScene(NormalScene scene, IResultCallback callback);

    void executeSceneOnCloud(String sceneId, IResultCallback callback);

    void registerDeviceMqttListener(SceneChangeCallback callback);

    void unRegisterDeviceMqttListener(SceneChangeCallback callback);
}

package com.calverex.smart.scene.ext.api;

import com.calverex.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.calverex.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.calverex.smart.scene.ext.api.bridge.ISceneMapProvider;

/** Holds what the app lends the scene pages: the current home, its map screen and the phone's location. Each is null until set. */
public class SceneExtProviderManager {
    private static final SceneExtProviderManager INSTANCE = new SceneExtProviderManager();

    private volatile ISceneFamilyProvider sceneFamilyProvider;
    private volatile ISceneMapProvider sceneMapProvider;
    private volatile ISceneLocationProvider sceneLocationProvider;

    public static SceneExtProviderManager getInstance() {
        return INSTANCE;
    }

    public ISceneFamilyProvider getSceneFamilyProvider() {
        return sceneFamilyProvider;
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider sceneFamilyProvider) {
        this.sceneFamilyProvider = sceneFamilyProvider;
    }

    public ISceneMapProvider getSceneMapProvider() {
        return sceneMapProvider;
    }

    public void setSceneMapProvider(ISceneMapProvider sceneMapProvider) {
        this.sceneMapProvider = sceneMapProvider;
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return sceneLocationProvider;
    }

    public void setSceneLocationProvider(ISceneLocationProvider sceneLocationProvider) {
        this.sceneLocationProvider = sceneLocationProvider;
    }
}

package com.calverex.smart.scene.api;

/**
 * The scene SDK as a plugin of the smart-home SDK; hands out its scene service.
 */
public interface IThingNewScenePlugin {
    ISceneService sceneServiceInstance();
}

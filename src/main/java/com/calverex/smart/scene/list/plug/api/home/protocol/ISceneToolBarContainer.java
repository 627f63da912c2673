package com.calverex.smart.scene.list.plug.api.home.protocol;

/**
 * Lets a plug shape the scene home's tool bar: whether the scene log entry is shown.
 */
public interface ISceneToolBarContainer {
    boolean showSceneLog();
}

package com.calverex.smart.scene.home.aircraft.tab;

import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer;

/**
 * Default tool bar container: the scene log entry is shown.
 */
public final class DefaultSceneToolBarImpl implements ISceneToolBarContainer {

    @Override
    public boolean showSceneLog() {
        return true;
    }
}

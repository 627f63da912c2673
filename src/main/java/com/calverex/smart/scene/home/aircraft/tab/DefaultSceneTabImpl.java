package com.calverex.smart.scene.home.aircraft.tab;

import androidx.annotation.Nullable;

import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer;
import com.calverex.smart.scene.model.constant.SceneType;

import java.util.Map;

/**
 * Default tab container that returns the given tab settings unchanged.
 */
public final class DefaultSceneTabImpl implements ISceneTabContainer {

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Map<SceneType, Map<String, Object>> homeTabs(@Nullable Map<SceneType, ? extends Map<String, ?>> table) {
        return (Map<SceneType, Map<String, Object>>) (Map) table;
    }

    /** No tab of its own: the home keeps the tab it shows. */
    @Nullable
    @Override
    public SceneType selectedTab() {
        return null;
    }
}

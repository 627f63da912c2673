package com.calverex.smart.scene.list.plug.api.home.protocol;

import com.calverex.smart.scene.model.constant.SceneType;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Lets a plug rewrite tab settings per scene type; either map may be null.
 */
public interface ISceneTabContainer {
    @Nullable
    Map<SceneType, Map<String, Object>> homeTabs(@Nullable Map<SceneType, ? extends Map<String, ? extends Object>> table);

    /** The tab the plug wants shown when the scene home is asked to switch tabs; null keeps the current one. */
    @Nullable
    SceneType selectedTab();
}

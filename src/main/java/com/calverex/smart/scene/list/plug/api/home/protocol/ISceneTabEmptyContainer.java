/*
 * Hands an implementer a per-scene-type table of empty-tab settings and takes back the table to
 * use; either may be null.
 */
package com.calverex.smart.scene.list.plug.api.home.protocol;

import com.calverex.smart.scene.model.constant.SceneType;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface ISceneTabEmptyContainer {
    @Nullable
    Map<SceneType, Map<String, Object>> tabEmptyImageRes(@Nullable Map<SceneType, ? extends Map<String, ? extends Object>> table);
}

/*
 * Supplies the per-scene-type images for empty tabs by returning the caller's default map as it
 * is.
 */
package com.calverex.smart.scene.home.aircraft.tab;

import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabEmptyContainer;
import com.calverex.smart.scene.model.constant.SceneType;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Default tab empty container that returns the given image resources unchanged.
 */
public final class DefaultSceneTabEmptyImpl implements ISceneTabEmptyContainer {

    @Nullable
    @Override
    public Map<SceneType, Map<String, Object>> tabEmptyImageRes(@Nullable Map<SceneType, ? extends Map<String, ?>> defaultTabImageRes) {
        // The cast through raw Map is needed because Java will not convert a map whose values are
        // wildcard maps straight to this declared type. Nothing is checked at run time, and the
        // same instance comes back, null included.
        return (Map<SceneType, Map<String, Object>>) (Map) defaultTabImageRes;
    }
}

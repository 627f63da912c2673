/*
 * Single-method listener handed a non-null LightScenarioLibModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

/**
 * 灯光场景皮肤入口选择场景后触发
 */
public interface ILightScenarioLibEvent {
    void onEvent(@NotNull LightScenarioLibModel model);
}

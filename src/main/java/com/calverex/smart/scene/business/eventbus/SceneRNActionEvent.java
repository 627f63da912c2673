/*
 * Single-method listener handed a non-null SceneRNActionModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

/**
 * 低代码动作触发监听
 * 添加条件/裁切条件跳转时
 */
public interface SceneRNActionEvent {
    void onEvent(@NotNull SceneRNActionModel model);
}

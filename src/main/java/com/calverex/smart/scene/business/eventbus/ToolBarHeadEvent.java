/*
 * Single-method listener handed a non-null ToolBarHeadModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

/**
 * 监听ToolBar头部刷新指令
 */
public interface ToolBarHeadEvent {
    void onEvent(@NotNull ToolBarHeadModel event);
}

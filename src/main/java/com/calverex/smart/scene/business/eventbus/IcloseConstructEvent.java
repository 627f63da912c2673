/*
 * Single-method listener handed a non-null CloseConstructModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

/**
 * 关闭ToolBar指令
 */
public interface IcloseConstructEvent {
    void onEvent(@NotNull CloseConstructModel event);
}

/*
 * Single-method listener handed a non-null ScrollToTopModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

// 用于中转事件,让外层去监听通知本页面
public interface IscrollToTopEvent {

    void onEvent(@NotNull ScrollToTopModel model);
}

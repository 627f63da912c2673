/*
 * Single-method listener handed a non-null FilterCompleteModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

public interface IFilterCompleteEvent {
    /**
     * 筛选完成
     */
    void onEvent(@NotNull FilterCompleteModel model);
}

/*
 * Single-method listener handed a non-null ExtConditionCompletedModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

public interface IExtConditionCompletedEvent {
    /**
     * 触发条件选择完成
     */
    void onEvent(@NotNull ExtConditionCompletedModel model);
}

/*
 * Single-method listener handed a non-null HideSkeletonModel on each event.
 */
package com.calverex.smart.scene.business.eventbus;

import org.jetbrains.annotations.NotNull;

public interface IHideSkeletonEvent {
    /**
     * 隐藏骨架屏时触发
     */
    void onEvent(@NotNull HideSkeletonModel model);
}

/*
 * Declares two calls: start with a non-null ThingDeviceActiveBuilder, and stop; implementations
 * hold all behavior.
 */
package com.calverex.smart.activator.core.kit.active.inter;

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

import org.jetbrains.annotations.NotNull;

public interface IDeviceActiveUseCase {
    public void stop();
    public void start(@NotNull ThingDeviceActiveBuilder request);
}

/*
 * Declares two calls: stop, and proceed with a non-null IRequest.
 */
package com.calverex.smart.activator.core.kit.active.chains;

import org.jetbrains.annotations.NotNull;

public interface IChain {
    public void stop();
    public void proceed(@NotNull IRequest request);
}

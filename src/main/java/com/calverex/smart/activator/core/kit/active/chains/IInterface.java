/*
 * Declares two calls: execute with a non-null IRequest, and interrupt.
 */
package com.calverex.smart.activator.core.kit.active.chains;

import org.jetbrains.annotations.NotNull;

public interface IInterface {
    public void execute(@NotNull IRequest request);
    public void interrupt();
}

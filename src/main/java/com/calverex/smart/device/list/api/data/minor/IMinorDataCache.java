/*
 * Looks up a single cached value by its identifier, and may return null when there is nothing to
 * return.
 */
package com.calverex.smart.device.list.api.data.minor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMinorDataCache<T> {
    @Nullable
    public abstract T getDataById(@NotNull Object uid);
}

/*
 * Combines lookup by identifier with a write method that records data, which may be null, against
 * a home UI item.
 */
package com.calverex.smart.device.list.api.data.minor;

import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMinorDataUpdater<T> extends IMinorDataCache<T> {
    public abstract void updateMinorData(@NotNull IHomeUIItem item, @Nullable Object data);
}

/*
 * Keeps minor data organised by its data class. Callers register a cache holder for each type and
 * then write and read values through this manager. They can also register listeners that observe
 * changes for that type.
 */
package com.calverex.smart.device.list.api.data.minor;

import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMinorDataCacheManager {
    public abstract void updateMinorData(@NotNull Class<?> dataType, @NotNull IHomeUIItem item, @Nullable Object data);

    /**
     * The annotation allows a null result, so callers must handle an identifier that has no data
     * under the given class.
     */
    @Nullable
    public abstract <T> T getDataById(@NotNull Class<T> dataType, @NotNull Object uid);

    public abstract <T> void setDataHolder(@NotNull Class<T> dataType, @NotNull IMinorDataCache<T> dataHolder);

    public abstract <T> void removeDataHolder(@NotNull Class<T> dataType);

    public abstract <T> void registerStateChangeListener(@NotNull Class<T> dataType, @NotNull IMinorDataStateChangeListener<T> listener);

    public abstract <T> void unregisterStateChangeListener(@NotNull Class<T> dataType, @NotNull IMinorDataStateChangeListener<T> listener);
}

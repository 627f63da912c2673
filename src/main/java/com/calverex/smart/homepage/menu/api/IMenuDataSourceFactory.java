/*
 * Looks up an IMenuDataSource by name; the result may be null.
 */
package com.calverex.smart.homepage.menu.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMenuDataSourceFactory {
    @Nullable
    IMenuDataSource getDataSource(@NotNull String name);
}

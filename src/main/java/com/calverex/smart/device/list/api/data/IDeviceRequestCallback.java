/*
 * The result of a device-list fetch: onError with a nullable code and message, or onSuccess with
 * the data source and whether it came from cache.
 */
package com.calverex.smart.device.list.api.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 数据拉取的回调
 */
public interface IDeviceRequestCallback {
    void onError(@Nullable String errorCode, @Nullable String errorMsg);

    void onSuccess(@NotNull IDeviceListDataSource dataSource, boolean isCache);
}

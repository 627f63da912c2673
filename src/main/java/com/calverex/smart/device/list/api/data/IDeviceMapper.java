/*
 * A generic adapter between a bean type T and client-side ids. It turns T into a client id, parses
 * ids back and resolves them to T, pulls ids and beans from a data source, and answers per-item
 * checks such as legality, error code and BLE-offline status.
 */
package com.calverex.smart.device.list.api.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceMapper<T> {
    @NotNull
    String getClientId(T t);

    @Nullable
    T getDataById(@Nullable Object obj);

    @Nullable
    T getDataFromSdk(@Nullable Object obj);

    @NotNull
    List<String> getDataIds(@NotNull IDeviceListDataSource dataSource);

    @NotNull
    List<T> getDataList(@NotNull IDeviceListDataSource dataSource);

    long getErrorCode(T t);

    boolean isClientBLEAndOffline(T t);

    boolean isDataLegal(T t);

    boolean isThisID(@Nullable String id);

    @Nullable
    Object parseClientId(@Nullable String id);
}

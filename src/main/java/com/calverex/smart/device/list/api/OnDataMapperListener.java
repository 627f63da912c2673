/*
 * Hooks marked to run on a worker thread around data mapping: one before, one with an
 * IDeviceMapper and raw value, one after.
 */
package com.calverex.smart.device.list.api;

import androidx.annotation.WorkerThread;

import com.calverex.smart.device.list.api.data.IDeviceMapper;

import org.jetbrains.annotations.NotNull;

public interface OnDataMapperListener<T> {

    @WorkerThread
    void onBeforeDataMap();

    @WorkerThread
    void onDataMapping(@NotNull IDeviceMapper<T> data, T raw);

    @WorkerThread
    void onDataMapped();
}

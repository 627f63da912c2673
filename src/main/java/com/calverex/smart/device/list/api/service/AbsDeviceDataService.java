/*
 * Abstract micro service for the device list data side: callers register and unregister listeners
 * for device data readiness, group and device mapping and per-type minor data, and hand over a
 * context, config and lifecycle owner through attachToLifecycle. Four listener kinds come as add
 * and remove pairs, while the data update listener is set and has no removal method.
 */
package com.calverex.smart.device.list.api.service;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.list.api.OnDataMapperListener;
import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.data.IDataUpdateListener;
import com.calverex.smart.device.list.api.data.IDeviceDataApi;
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback;
import com.calverex.smart.device.list.api.data.minor.IMinorDataStateChangeListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class AbsDeviceDataService extends MicroService {

    abstract public void addDeviceDataListener(@NotNull OnDeviceDataReadyCallback callback);

    abstract public void removeDeviceDataListener(@NotNull OnDeviceDataReadyCallback callback);

    abstract public void addGroupMapperListener(@NotNull OnDataMapperListener<GroupBean> listener);

    abstract public void removeGroupMapperListener(@NotNull OnDataMapperListener<GroupBean> listener);

    abstract public void addDeviceMapperListener(@NotNull OnDataMapperListener<DeviceBean> listener);

    abstract public void removeDeviceMapperListener(@NotNull OnDataMapperListener<DeviceBean> listener);

    /**
     * The Class argument and the listener share the type T, so the compiler ties each minor data
     * listener to the data type it is registered for.
     */
    abstract public <T> void addMinorDataListener(@NotNull Class<T> clazz, @NotNull IMinorDataStateChangeListener<T> listener);

    abstract public <T> void removeMinorDataListener(@NotNull Class<T> clazz, @NotNull IMinorDataStateChangeListener<T> listener);

    /**
     * Takes a non-null listener, so it cannot be cleared by passing null.
     */
    abstract public void setDataUpdateListener(@NotNull IDataUpdateListener dataUpdateListener);

    abstract public void attachToLifecycle(@NotNull Context context, @NotNull DeviceListConfig config, @NotNull LifecycleOwner lifecycleOwner);

    /**
     * May return null, so callers must check before posting work to this Looper.
     */
    abstract public @Nullable Looper getLooper();

    abstract public @NotNull IDeviceDataApi getDataApi();
}

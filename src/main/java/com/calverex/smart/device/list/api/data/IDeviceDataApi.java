/*
 * A data facade for the home device list. It starts fetches, looks up devices, groups and products
 * by id, exposes the UI data container, counts and per-bean properties, and pushes changes through
 * updateCache, updateMinorData and the custom repo triggers. Most lookups are nullable, and the
 * list getters are declared non-null.
 */
package com.calverex.smart.device.list.api.data;

import android.os.Bundle;

import com.calverex.smart.device.list.api.bean.DeviceSceneRecommendBean;
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 数据提供
 */
public interface IDeviceDataApi {

    /**
     * The callback may be null. keepData and productRequest are passed through as plain flags.
     */
    void fetchDevList(@Nullable IDeviceRequestCallback callback, boolean keepData, boolean productRequest);

    @Nullable
    DeviceBean getCachedDeviceById(@Nullable String id);

    /**
     * The result is typed Object, so the caller must check its runtime type before casting.
     * getLatestDeviceOrGroupBy works the same way.
     */
    @Nullable
    Object getCachedDeviceOrGroupBy(@Nullable String id);

    @NotNull
    List<DeviceBean> getCachedElectionSupportDevices();

    /**
     * The group id is a boxed Long and may be null, unlike the long ids in IDeviceCoreProxy.
     */
    @Nullable
    GroupBean getCachedGroupById(@Nullable Long groupId);

    @Nullable
    ProductBean getCachedProduct(@Nullable String productId);

    @NotNull
    IDeviceUIDataContainer getDataContainer();

    @NotNull
    List<DeviceBean> getElectionSupportDevices();

    int getIpcDeviceCount();

    @Nullable
    Object getLatestDeviceOrGroupBy(@Nullable String id);

    /**
     * Two overloads read a property by key from a device bean or a group bean; either may return
     * null.
     */
    @Nullable
    Object getProperty(@NotNull DeviceBean deviceBean, @NotNull String key);

    @Nullable
    Object getProperty(@NotNull GroupBean groupBean, @NotNull String key);

    @Nullable
    DeviceSceneRecommendBean getRecommendInfo(@Nullable String devId);

    @NotNull
    List<DeviceBean> getUnactivatedDevices();

    boolean isBelowMaxDeviceLimit();

    void triggerCustomRepo(@NotNull String repo);

    /**
     * The same as triggerCustomRepo, with extra arguments carried in a Bundle.
     */
    void triggerCustomRepoEx(@NotNull String repo, @NotNull Bundle bundle);

    void updateCache();

    /**
     * aClass and item pick the target, and newData may be null.
     */
    void updateMinorData(@NotNull Class<?> aClass, @NotNull IHomeUIItem item, @Nullable Object newData);
}

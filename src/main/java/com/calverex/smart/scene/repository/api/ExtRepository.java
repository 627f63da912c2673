/*
 * Declares what the scene layer needs from its surroundings: running a scene action on a device,
 * looking up a device, its node id and its communication value, holding the scene style as an
 * observable value, registering callbacks for BLE IoT data, per-device events and gateway MQTT
 * messages, and keeping group and scene id links. Listener methods come in register/unregister
 * pairs; the device pair is keyed by device id, while the BLE and gateway pairs take no key on
 * removal.
 */
package com.calverex.smart.scene.repository.api;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.device.BleIotData;
import com.calverex.smart.scene.model.device.StandardSceneInfo;
import com.calverex.smart.scene.model.edit.SceneStyle;
import com.calverex.smart.scene.model.ext.BannerList;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExtRepository {

    void executeDeviceDp(@NotNull SceneAction action);

    @NotNull
    StateFlow<SceneStyle> getSceneStyle();

    @Nullable
    String getDeviceNodeId(@NotNull String devId);

    void setSceneStyle(@Nullable SceneStyle sceneStyle);

    void registerBleIotDataListener(@NotNull Function2<? super String, ? super BleIotData, Unit> listener);

    void unregisterBleIotDataListener();

    void publishIoTData(@NotNull String devId, @NotNull BleIotData model);

    void registerDeviceListener(@NotNull String devId, @NotNull Function2<? super String, ? super String, Unit> listener);

    void unRegisterDevListener(@NotNull String devId);

    boolean isDeviceDpOk(@NotNull String devId, @NotNull Map<String, ? extends Object> dps);

    @Nullable
    DeviceBean getDevice(@NotNull String devId);

    @Nullable
    String getDeviceCommunication(@NotNull String devId);

    /**
     * A suspend function: from Java it takes a Continuation and returns either the style or the
     * coroutine suspension marker, so callers must not cast the result directly.
     */
    @Nullable
    Object fetchSceneStyle(@NotNull Continuation<? super SceneStyle> $completion);

    @Nullable
    Object getGuideBannerAll(@NotNull Continuation<? super BannerList> $completion);

    void unRegisterGwMqttListener();

    /**
     * The callback receives an Integer, a String, a list of strings and a list of integers per
     * message; removal goes through unRegisterGwMqttListener.
     */
    void registerGwMqttListener(@NotNull Function4<? super Integer, ? super String, ? super List<String>, ? super List<Integer>, Unit> listener);

    boolean isModeWR(@NotNull String devId, @NotNull Map<String, ? extends Object> dps);

    void addGidSid(@NotNull List<String> deviceIds, @NotNull StandardSceneInfo sceneInfo);

    void clearGidSid(@NotNull List<String> groupIds, @NotNull StandardSceneInfo sceneInfo);

    boolean groupHasDevice(@NotNull SceneAction action, @NotNull String groupId);
}

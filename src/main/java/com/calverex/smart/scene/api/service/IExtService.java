package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.device.StandardSceneInfo;
import com.calverex.smart.scene.model.edit.SceneStyle;
import com.calverex.smart.scene.model.ext.BannerList;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** What scenes need around them: the phone's geofences of location conditions and device groups. */
public interface IExtService {
    void addGeofence(SceneCondition condition);

    void removeGeofence(String geofenceId);

    void resetGeofence();

    /** Whether the action drives a device group that holds deviceId. */
    boolean groupHasDevice(SceneAction action, String deviceId);

    /** Stops watching every geofence. */
    void removeAllGeofence();

    /** The device with this id as the SDK knows it, or null. */
    DeviceBean getDevice(String deviceId);

    /** The group with this id, or null. */
    GroupBean getGroupDevice(long groupId);

    /** The devices of the group with this id that the SDK knows (null for an unknown group). */
    List<DeviceBean> getGroupDevices(long groupId);

    /** Sends an action's data points to its device. */
    void executeDeviceDp(SceneAction action);

    /** Hears a device's data point reports: (device id, reported dps as JSON). */
    void registerDeviceListener(String deviceId, Function2<? super String, ? super String, Unit> listener);

    void unRegisterDevListener(String deviceId);

    /** The device's node id on its gateway, or null. */
    String getDeviceNodeId(String deviceId);

    /** The id the device talks under (its own id when it has no other). */
    String getDeviceCommunication(String deviceId);

    /** Hears the gateway's answers about local scenes: (command, gateway id, device node ids, results). */
    void registerGwMqttListener(Function4<? super Integer, ? super String, ? super List<String>, ? super List<Integer>, Unit> listener);

    void unRegisterGwMqttListener();

    /** Binds the devices (by communication id) to a gateway scene (sid, gid). */
    void addGidSid(List<String> deviceIds, StandardSceneInfo sceneInfo);

    /** Unbinds the devices from a gateway scene. */
    void clearGidSid(List<String> deviceIds, StandardSceneInfo sceneInfo);

    /** Whether at least one of the data points already has the action's value. */
    boolean isDeviceDpOk(String deviceId, Map<String, ?> executorProperty);

    /** Whether at least one of the action's data points is write-only ("wr"), so its report is awaited. */
    boolean isModeWR(String deviceId, Map<String, ?> executorProperty);

    /** The banners of the scene guide. */
    void getGuideBannerAll(IResultCallback<BannerList> callback);

    /** The icons and colours a scene can be styled with. */
    void getSceneStyle(IResultCallback<SceneStyle> callback);
}

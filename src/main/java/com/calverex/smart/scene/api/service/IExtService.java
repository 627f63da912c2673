package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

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
}

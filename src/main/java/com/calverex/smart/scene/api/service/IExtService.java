package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;

/** What scenes need around them: the phone's geofences of location conditions and device groups. */
public interface IExtService {
    void addGeofence(SceneCondition condition);

    void removeGeofence(String geofenceId);

    void resetGeofence();

    /** Whether the action drives a device group that holds deviceId. */
    boolean groupHasDevice(SceneAction action, String deviceId);
}

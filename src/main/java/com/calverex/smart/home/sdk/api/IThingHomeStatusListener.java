package com.calverex.smart.home.sdk.api;

/** Hears devices, groups and meshes come into or leave a home. */
public interface IThingHomeStatusListener {
    void onDeviceAdded(String devId);

    void onDeviceRemoved(String devId);

    void onGroupAdded(long groupId);

    void onGroupRemoved(long groupId);

    void onMeshAdded(String meshId);
}

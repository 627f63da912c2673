package com.calverex.smart.commonbiz.relation.api.listener;

/** Told when devices, groups and meshes come into or leave the current space. */
public interface IRelationDeviceStatusChangeListener {
    void onDeviceAdded(String devId);

    void onDeviceRemoved(String devId);

    void onGroupAdded(long groupId);

    void onGroupRemoved(long groupId);

    void onMeshAdded(String meshId);
}

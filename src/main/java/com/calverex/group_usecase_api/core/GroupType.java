package com.calverex.group_usecase_api.core;

/** Kinds of device groups, by how their members are reached. */
public enum GroupType {
    STANDARD_SIGMESH,
    STANDARD_WIFI,
    COMMON,
    MESH,
    SIGMESH,
    BEACON,
    REMOTE_CONTROL_MESH,
    REMOTE_CONTROL_MESH_WIRE,
    REMOTE_CONTROL_ZIGBEE,
    THREAD
}

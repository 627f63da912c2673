package com.calverex.smart.group.usecase.model;

import com.calverex.smart.android.common.utils.L;

/**
 * Mesh group work for groups of a wired mesh: adding and removing devices as MeshGroupDeviceListModel
 * does, while the mesh connection of the devices is followed in the log.
 */
public class MeshWireGroupDeviceListModel extends MeshGroupDeviceListModel {
    private static final String TAG = "MeshWireGroupDeviceListModel";

    /** A device of the wired mesh connected to or dropped from the mesh: status is its new state. */
    public static void onConnectStatusChanged(String devId, int status) {
        L.i(TAG, "onConnectStatusChanged devId: " + devId + " status: " + status);
    }
}

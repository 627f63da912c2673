package com.calverex.smart.android.blemesh.api;

/** Hears a mesh device (by id) connect to or drop from the mesh: status is the new state. */
public interface MeshConnectStatusListener {
    void onConnectStatusChanged(String devId, int status);
}

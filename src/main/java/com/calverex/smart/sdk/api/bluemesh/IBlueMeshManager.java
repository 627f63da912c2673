package com.calverex.smart.sdk.api.bluemesh;

/** A home's classic Bluetooth mesh networks. */
public interface IBlueMeshManager {
    void requestMeshList(long homeId, IRequestMeshListCallback callback);
}

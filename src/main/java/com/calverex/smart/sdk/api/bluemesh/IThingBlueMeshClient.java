package com.calverex.smart.sdk.api.bluemesh;

/** The phone's connection to a mesh network (it keeps one to reach the mesh devices). */
public interface IThingBlueMeshClient {
    void startClient(String meshId);

    void stopClient();
}

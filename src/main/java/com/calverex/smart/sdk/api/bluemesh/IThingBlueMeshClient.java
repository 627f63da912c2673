package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.calverex.smart.sdk.bean.BlueMeshBean;

/** The phone's connection to a mesh network (it keeps one to reach the mesh devices). */
public interface IThingBlueMeshClient {
    void startClient(String meshId);

    void stopClient();

    /** Makes the mesh (meshId) the one the client works with. */
    void initMesh(String meshId, boolean debug);

    void destroyMesh(String meshId);

    /** Connects to the mesh, searching for a node to connect through for at most searchTime ms. */
    void startClient(BlueMeshBean mesh, long searchTime);

    void startSearch();

    void stopSearch();

    MeshClientStatusEnum getStatus();

    /** Connects again to the mesh last started, if one was. */
    void tryRestartSigMeshClient();
}

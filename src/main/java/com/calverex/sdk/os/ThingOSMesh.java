package com.calverex.sdk.os;

import com.calverex.smart.android.blemesh.bean.DevSceneDataBean;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * The SDK's SIG mesh entry: a mesh network's scene control, and raw data sent to a node over the
 * local Bluetooth link. No Bluetooth mesh is reachable here, so every request fails with that reason.
 */
public final class ThingOSMesh {

    public interface ISigMeshControl {
        void startSceneDataTransfer(DevSceneDataBean bean, IResultCallback callback);
    }

    public interface IMeshService {
        void passThroughByLocal(String meshId, String nodeId, int type, int subCmd, byte[] data, IResultCallback callback);
    }

    public interface ISigMeshClient {
        /** The node id of the mesh node the phone is connected to, or null. */
        String getConnectMeshNodeId();
    }

    private static final String UNREACHABLE = "MESH_UNREACHABLE";

    private ThingOSMesh() {
    }

    public static ISigMeshControl getSigMeshControl(final String meshId) {
        return (bean, callback) -> {
            if (callback != null) callback.onError(UNREACHABLE, "mesh " + meshId + " can't be reached");
        };
    }

    public static IMeshService service() {
        return (meshId, nodeId, type, subCmd, data, callback) -> {
            if (callback != null) callback.onError(UNREACHABLE, "mesh " + meshId + " node " + nodeId + " can't be reached");
        };
    }

    /** The mesh networks the SDK holds (its SIG mesh manager), or null when it holds none. */
    public static com.calverex.smart.android.blemesh.IThingMeshManager getMeshManager() {
        Object manager = com.calverex.smart.home.sdk.ThingHomeSdk.getSigMeshInstance();
        return manager instanceof com.calverex.smart.android.blemesh.IThingMeshManager
                ? (com.calverex.smart.android.blemesh.IThingMeshManager) manager : null;
    }

    /** The SIG mesh client: no mesh is reachable here, so the phone is connected to no node. */
    public static ISigMeshClient getThingSigMeshClient() {
        return () -> null;
    }
}

package com.calverex.smart.android.blemesh.api;

import com.calverex.smart.sdk.api.IResultCallback;

/**
 * A Bluetooth mesh network (by mesh id) as the app controls it: data points sent to one node or
 * multicast to a group, and the node reports heard from it.
 */
public interface IThingBlueMeshDevice {

    interface IThingBlueDeviceListener {
        void onDpUpdate(String nodeId, String dps);

        void onStatusChanged(String deviceId, boolean online);

        void onNetworkStatusChanged(String deviceId, boolean status);

        void onDevInfoUpdate(String deviceId);

        void onRemoved(String deviceId);
    }

    /** Sends dps to the node (nodeId) of product category pcc. */
    void publishDps(String nodeId, String pcc, String dps, IResultCallback callback);

    /** Sends dps to every node of the group (localId) of the category. */
    void multicastDps(String localId, String category, String dps, IResultCallback callback);

    void registerMeshDevListener(IThingBlueDeviceListener listener);

    /** Listens to the mesh's node reports in the SDK's mesh form (node ids, local or cloud). */
    void registerMeshDevListener(com.calverex.smart.sdk.api.bluemesh.IMeshDevListener listener);

    void unRegisterMeshDevListener();

    /** The device that is the mesh's node nodeId, or null. */
    com.calverex.smart.sdk.bean.DeviceBean getMeshSubDevBeanByNodeId(String nodeId);

    /** Asks every node over the local mesh link whether it is online. */
    void queryAllOnLineStatusByLocal(IResultCallback callback);

    /** Lets go of the mesh and its listeners. */
    void onDestroy();

    /** Gives the mesh's sub-device (devId) a new name. */
    void renameMeshSubDev(String devId, String name, IResultCallback callback);

    /**
     * Makes a group named name in the mesh at the local address localId for devices of the
     * vendor (product kind) vendorId.
     */
    void addGroup(String name, String vendorId, String localId,
                  com.calverex.smart.sdk.api.bluemesh.IAddGroupCallback callback);
}

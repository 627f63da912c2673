package com.calverex.smart.sdk.api.bluemesh;

import java.util.List;

/** What a mesh network reports of its nodes: data points, online changes, info updates, removals. */
public interface IMeshDevListener {
    /** Data points of the node (nodeId); isFromLocal: heard over the local mesh link, not from the cloud. */
    void onDpUpdate(String nodeId, String dps, boolean isFromLocal);

    /** The nodes that came online and went offline in the mesh (meshId). */
    void onStatusChanged(List<String> onlineNodeIds, List<String> offlineNodeIds, String meshId);

    void onNetworkStatusChanged(String meshId, boolean status);

    void onRawDataUpdate(byte[] bytes);

    void onDevInfoUpdate(String devId);

    void onRemoved(String devId);
}

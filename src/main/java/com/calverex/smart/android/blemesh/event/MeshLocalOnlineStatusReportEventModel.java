/*
 * Carries a mesh id and the list of node ids reported online for it; both fields are final and set
 * once in the constructor.
 */
package com.calverex.smart.android.blemesh.event;

import java.util.List;

public class MeshLocalOnlineStatusReportEventModel {

    private final String meshId;

    private final List<String> onlineNodeIds;

    public MeshLocalOnlineStatusReportEventModel(String meshId, List<String> onlineNodeIds) {
        this.meshId = meshId;
        // The caller's list is stored by reference, so later changes to that list show through
        // getOnlineNodeIds.
        this.onlineNodeIds = onlineNodeIds;
    }

    @Override
    public String toString() {
        return "MeshLocalOnlineStatusReportEventModel{" +
                "meshId='" + meshId + '\'' +
                ", onlineNodeId='" + onlineNodeIds + '\'' +
                '}';
    }

    public String getMeshId() {
        return meshId;
    }

    public List<String> getOnlineNodeIds() {
        return onlineNodeIds;
    }
}

package com.calverex.smart.android.blemesh.bean;

import java.util.List;

/**
 * A scene written into (type 0) or cleared from (type 2) SIG mesh devices: the scene (button) id,
 * the group's local id, the dps the scene sets, and the node(s) it goes to.
 */
public class DevSceneDataBean {
    private int type;
    private int sceneId;
    private String localId;
    private String dps;
    private String nodeId;
    private List<String> nodeIdList;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSceneId() { return sceneId; }
    public void setSceneId(int sceneId) { this.sceneId = sceneId; }
    public String getLocalId() { return localId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public String getDps() { return dps; }
    public void setDps(String dps) { this.dps = dps; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String nodeId) { this.nodeId = nodeId; }
    public List<String> getNodeIdList() { return nodeIdList; }
    public void setNodeIdList(List<String> nodeIdList) { this.nodeIdList = nodeIdList; }
}

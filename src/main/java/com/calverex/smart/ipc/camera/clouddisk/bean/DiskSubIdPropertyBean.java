package com.calverex.smart.ipc.camera.clouddisk.bean;

/**
 * One channel (node) of the recorder on the cloud disk: its id and name, whether it stores there,
 * and the error code the cloud gave when it was switched (e.g. DEVICE_OVERRUN).
 */
public class DiskSubIdPropertyBean {
    public String nodeId;
    public String nodeName;
    public boolean openStatus;
    public String errorLocalCode;

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public String getErrorLocalCode() {
        return errorLocalCode;
    }
}

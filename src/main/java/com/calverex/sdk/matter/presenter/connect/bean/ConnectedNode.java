/*
 * Plain data holder that pairs a Matter node's fabric id and node id with a device pointer value,
 * its operational device name and its device id; toString prints all five fields for logging.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

public class ConnectedNode {
  public long fabricId;
  public long nodeId;
  public long devicePointer;
  public String operationalDeviceName;
  public String devId;

  public ConnectedNode(long fabricId, long nodeId, long devicePointer,
      String operationalDeviceName, String devId) {
    this.fabricId = fabricId;
    this.nodeId = nodeId;
    this.devicePointer = devicePointer;
    this.operationalDeviceName = operationalDeviceName;
    this.devId = devId;
  }

  @Override
  public String toString() {
    return "ConnectedNode{" + "fabricId=" + fabricId + ", nodeId=" + nodeId + ", devicePointer="
        + devicePointer + ", operationalDeviceName='" + operationalDeviceName + '\''
        + ", devId='" + devId + '\'' + '}';
  }
}

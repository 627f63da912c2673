package com.calverex.smart.interior.device.confusebean;

import java.util.List;

/**
 * A Zigbee gateway's answer (MQTT protocol 205) about local scenes it was asked to keep: the action
 * (1 added), the gateway, the devices (cids) it answered for and their results.
 */
public class MQ_205_AddZigbeeSceneBean {
    private int action;
    private String devId;
    private List<String> cids;
    private List<Integer> retLs;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public List<String> getCids() { return cids; }
    public void setCids(List<String> cids) { this.cids = cids; }
    public List<Integer> getRetLs() { return retLs; }
    public void setRetLs(List<Integer> retLs) { this.retLs = retLs; }
}

package com.calverex.smart.sdk.bean;

import java.util.Map;

/** The dps to send to one device in a batch run. */
public class BatchExecutionDps {
    private String devId;
    private Map<String, Object> dps;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
}

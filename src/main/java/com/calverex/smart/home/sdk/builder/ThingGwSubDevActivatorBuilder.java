package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.SubDevInstallBean;

import java.util.List;
import java.util.Map;

/** A gateway's sub-device pairing: the gateway, the time limit, and for scanned QR codes the request type and install codes. */
public class ThingGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut = 100;
    private Map<String, Object> extensions;
    private String reqType;
    private int type;
    private List<SubDevInstallBean> subInstallCodes;
    private IThingSmartActivatorListener listener;

    public ThingGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }
    public ThingGwSubDevActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingGwSubDevActivatorBuilder setExtensions(Map<String, Object> extensions) { this.extensions = extensions; return this; }
    public ThingGwSubDevActivatorBuilder setReqType(String reqType) { this.reqType = reqType; return this; }
    public ThingGwSubDevActivatorBuilder setType(int type) { this.type = type; return this; }
    public ThingGwSubDevActivatorBuilder setSubInstallCodes(List<SubDevInstallBean> subInstallCodes) { this.subInstallCodes = subInstallCodes; return this; }
    public ThingGwSubDevActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getDevId() { return devId; }
    public long getTimeOut() { return timeOut; }
    public Map<String, Object> getExtensions() { return extensions; }
    public String getReqType() { return reqType; }
    public int getType() { return type; }
    public List<SubDevInstallBean> getSubInstallCodes() { return subInstallCodes; }
    public IThingSmartActivatorListener getListener() { return listener; }
}

package com.calverex.smart.android.blemesh.bean;

/** A SIG mesh device heard in a scan: a mesh search bean with its provisioning UUID. */
public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}

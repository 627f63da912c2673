package com.calverex.smart.device.share.bean;

/** A request to accept a share: the home (gid) that takes the device, and the share's code. */
public class AcceptShareRequestBean {
    private long gid;
    private String code;

    public long getGid() {
        return gid;
    }

    public void setGId(long gid) {
        this.gid = gid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

package com.calverex.smart.family.bean;

/**
 * How joining a home by invitation code ended: the home joined, or the reason it failed.
 */
public class JoinFamilyResultBean {
    private boolean success;
    private long homeId;
    private String errorMsg;

    public JoinFamilyResultBean(boolean success, long homeId, String errorMsg) {
        this.success = success;
        this.homeId = homeId;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

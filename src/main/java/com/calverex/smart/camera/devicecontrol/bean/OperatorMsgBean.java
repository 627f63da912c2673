/*
 * Records one pending device operation: when it started, which DP it targets and its command word,
 * plus a time limit. isTimeout compares the current wall clock against the start time to decide
 * whether the operation has expired.
 */
package com.calverex.smart.camera.devicecontrol.bean;

import java.io.Serializable;

public class OperatorMsgBean implements Serializable {

    /**
     * Default limit in milliseconds, used unless setTimeoutLimit replaces it.
     */
    private static final int DEFAULT_DEVICE_TIMEOUT = 5000;
    /**
     * 操作开始的时间戳（System.currentTimeMillis()）
     */
    private long startTime;
    /**
     * DP ID / SCHEMA ID
     */
    private String id;
    /**
     * DP NAME / SCHEMA CODE
     */
    private String name;
    /**
     * 命令字
     */
    private String commandCode;
    /**
     * 超时时间的限制（ms），为 0 表示没有限制
     */
    private int mTimeoutLimit = DEFAULT_DEVICE_TIMEOUT;

    public String getCommandCode() {
        return commandCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * startTime must come from System.currentTimeMillis(), because isTimeout subtracts it from
     * that same clock.
     */
    public OperatorMsgBean(long startTime) {
        this.startTime = startTime;
    }

    /**
     * With startTime 1000 and a limit of 5000, a check at 6000 gives 5000, which is not greater
     * than the limit, so false; at 6001 it returns true. A limit of 0 skips the check and never
     * times out.
     */
    public boolean isTimeout() {
        if (mTimeoutLimit == 0)
            return false;
        return System.currentTimeMillis() - startTime > mTimeoutLimit;
    }

    public void setCommandCode(String commandCode) {
        this.commandCode = commandCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes milliseconds; passing 0 turns off expiry entirely.
     */
    public void setTimeoutLimit(int mTimeoutLimit) {
        this.mTimeoutLimit = mTimeoutLimit;
    }

    @Override
    public String toString() {
        return "OperatorMsgBean{" +
                "startTime=" + startTime +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", commandCode='" + commandCode + '\'' +
                ", mTimeoutLimit=" + mTimeoutLimit +
                '}';
    }
}

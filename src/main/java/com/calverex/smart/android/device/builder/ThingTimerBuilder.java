package com.calverex.smart.android.device.builder;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;

/**
 * A timer to add or change: its task (category), owner (device id or group id, and which of the
 * two), the cloud's id when it exists, on or off, the days it repeats on (seven '0'/'1', Sunday
 * first), its name, the actions it runs (JSON) and whether the app is told when it runs.
 */
public class ThingTimerBuilder {
    private final String taskName;
    private final String devId;
    private final long timerId;
    private final TimerDeviceTypeEnum deviceType;
    private final int status;
    private final String loops;
    private final String aliasName;
    private final String actions;
    private final boolean appPush;

    private ThingTimerBuilder(Builder builder) {
        taskName = builder.taskName;
        devId = builder.devId;
        timerId = builder.timerId;
        deviceType = builder.deviceType;
        status = builder.status;
        loops = builder.loops;
        aliasName = builder.aliasName;
        actions = builder.actions;
        appPush = builder.appPush;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDevId() {
        return devId;
    }

    public long getTimerId() {
        return timerId;
    }

    public TimerDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public int getStatus() {
        return status;
    }

    public String getLoops() {
        return loops;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getActions() {
        return actions;
    }

    public boolean isAppPush() {
        return appPush;
    }

    public static class Builder {
        private String taskName;
        private String devId;
        private long timerId;
        private TimerDeviceTypeEnum deviceType = TimerDeviceTypeEnum.DEVICE;
        private int status = 1;
        private String loops = "0000000";
        private String aliasName;
        private String actions;
        private boolean appPush;

        public Builder taskName(String taskName) {
            this.taskName = taskName;
            return this;
        }

        public Builder devId(String devId) {
            this.devId = devId;
            return this;
        }

        public Builder timerId(long timerId) {
            this.timerId = timerId;
            return this;
        }

        public Builder deviceType(TimerDeviceTypeEnum deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder loops(String loops) {
            this.loops = loops;
            return this;
        }

        public Builder aliasName(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }

        public Builder actions(String actions) {
            this.actions = actions;
            return this;
        }

        public Builder appPush(boolean appPush) {
            this.appPush = appPush;
            return this;
        }

        public ThingTimerBuilder build() {
            return new ThingTimerBuilder(this);
        }
    }
}

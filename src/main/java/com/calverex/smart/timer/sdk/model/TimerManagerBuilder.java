/*
 * Carries the settings of one timer as public fields: device or group, time, repeat loops, data
 * points, push flag, alias, time zone and a result callback. Each Builder setter stores one value
 * and returns the builder for chaining. build copies every field into a new instance; since the
 * constructor is private, outside code creates instances only through the builder. @Keep stops
 * code shrinking from removing or renaming these classes and members.
 */
package com.calverex.smart.timer.sdk.model;

import androidx.annotation.Keep;

import com.calverex.smart.timer.sdk.callback.IThingTimerCallBack;

import java.util.Map;

@Keep
public class TimerManagerBuilder {

    public String deviceId;

    public long groupId;

    public String category;

    public String timerId;

    public boolean isOpen;
    public String loops;
    public String time;
    public Map<String, Object> dps;
    public boolean isAppPush;

    public String aliasName;

    public String timeZone;

    public IThingTimerCallBack callback;

    @Keep
    public static class Builder {
        public String deviceId;
        public long groupId;
        public String category;
        public String timerId;
        public boolean isOpen;
        public String loops;
        public String time;
        public Map<String, Object> dps;
        public boolean isAppPush;
        public String aliasName;
        public String timeZone;
        /**
         * 定时回调
         */
        public IThingTimerCallBack callback;

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setGroupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setTimerId(String timerId) {
            this.timerId = timerId;
            return this;
        }

        public Builder isOpen(boolean open) {
            isOpen = open;
            return this;
        }

        public Builder setLoops(String loops) {
            this.loops = loops;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setDps(Map<String, Object> dps) {
            this.dps = dps;
            return this;
        }

        public Builder isAppPush(boolean appPush) {
            isAppPush = appPush;
            return this;
        }

        public Builder setAliasName(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }

        public Builder setTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder setCallback(IThingTimerCallBack callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new snapshot of the builder's current values. The dps map and the
         * callback are the same objects, not copies, so later changes to that map show in every
         * built instance. Fields never set keep Java defaults: null, false, and 0 for groupId.
         */
        public TimerManagerBuilder build() {
            return new TimerManagerBuilder(this);
        }
    }


    @Keep
    private TimerManagerBuilder(Builder builder) {
        deviceId = builder.deviceId;
        groupId = builder.groupId;
        category = builder.category;
        timerId = builder.timerId;
        isOpen = builder.isOpen;
        loops = builder.loops;
        time = builder.time;
        dps = builder.dps;
        isAppPush = builder.isAppPush;
        aliasName = builder.aliasName;
        timeZone = builder.timeZone;
        callback = builder.callback;
    }
}

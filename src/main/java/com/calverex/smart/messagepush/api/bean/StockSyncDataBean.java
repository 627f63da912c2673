/*
 * Result record for a stock sync on one device: sync type, whether it marks the start, a success
 * flag, and an error code and message. It can be filled through setters or assembled with the
 * nested Builder, which copies its staged values into a fresh bean on each build call.
 */
package com.calverex.smart.messagepush.api.bean;

public class StockSyncDataBean {
    public String deviceId;
    public int syncType;
    public boolean begin;
    public boolean result;
    public int errorCode;
    public String errorMsg;


    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getSyncType() {
        return syncType;
    }

    public boolean isBegin() {
        return begin;
    }

    public boolean isResult() {
        return result;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    /**
     * Each method stores one value and returns the same builder for chaining; values never set
     * keep Java defaults, so build gives null strings, zero ints and false flags for them.
     */
    public static class Builder {
        private String deviceId;
        private int syncType;
        private boolean begin;
        private boolean result;
        private int errorCode;
        private String errorMsg;

        public Builder deviceId(String f) {
            this.deviceId = f;
            return this;
        }

        public Builder syncType(int f) {
            this.syncType = f;
            return this;
        }

        public Builder begin(boolean f) {
            this.begin = f;
            return this;
        }

        public Builder result(boolean f) {
            this.result = f;
            return this;
        }

        public Builder errorCode(int f) {
            this.errorCode = f;
            return this;
        }

        public Builder errorMsg(String f) {
            this.errorMsg = f;
            return this;
        }

        /**
         * Creates a new bean on every call, so one builder can produce several independent beans,
         * and later builder changes do not alter beans already built.
         */
        public StockSyncDataBean build() {
            StockSyncDataBean weatherSyncDataBean = new StockSyncDataBean();
            weatherSyncDataBean.setDeviceId(deviceId);
            weatherSyncDataBean.setSyncType(syncType);
            weatherSyncDataBean.setBegin(begin);
            weatherSyncDataBean.setResult(result);
            weatherSyncDataBean.setErrorCode(errorCode);
            weatherSyncDataBean.setErrorMsg(errorMsg);
            return weatherSyncDataBean;
        }

        /**
         * Prints the staged builder values; the built bean itself has no toString override.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("StockSyncDataBean.Builder{");
            sb.append("deviceId=").append(deviceId).append(",");
            sb.append(" syncType=").append(syncType).append(",");
            sb.append(" begin=").append(begin).append(",");
            sb.append(" result=").append(result).append(",");
            sb.append(" errorCode=").append(errorCode).append(",");
            sb.append(" errorMsg=").append(errorMsg).append("}");
            return sb.toString();
        }
    }
}

/*
 * Carries the inputs for one commissioning request (setup payload, connect and discovery results,
 * space id, token, Wi‑Fi ssid and password, gateway id and a timeout) as a value that is read-only
 * once built. Instances come from the nested Builder: callers chain its setters, then build()
 * hands the whole builder to the private constructor, which copies each field across through
 * private setters. After construction nothing in this class changes a field, and readers use the
 * public getters. Object references such as the payload and the results are shared with the
 * builder, not duplicated.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

import java.io.Serializable;

/**
 * Because it implements Serializable, serializing an instance also writes any non-null
 * SetupPayload, DiscoveryResult and ConnectResult it refers to, so those objects must be
 * serializable as well.
 */
public class CommissioningParameters implements Serializable {
    //请求超时 100s
    private long timeOut = 100000;

    private SetupPayload setupPayload;

    /**
     * The builder fills this and connectResult independently and neither is required, so each
     * getter returns null when its builder call was skipped.
     */
    @Deprecated
    private DiscoveryResult discoveryResult;

    private ConnectResult connectResult;

    /**
     * Stays 0 when Builder.spaceId() is never called.
     */
    private long spaceId;

    private String token;

    private String ssid;

    private String password;

    // 网关id
    private String gwId;

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getToken() {
        return token;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getGwId() {
        return gwId;
    }

    public ConnectResult getConnectResult() {
        return connectResult;
    }

    /**
     * The string leaves out connectResult and gwId, so logs built from it do not show either
     * value.
     */
    @Override
    public String toString() {
        return "CommissioningParameters{" +
                "setupPayload=" + setupPayload +
                ", discoveryResult=" + discoveryResult +
                ", spaceId=" + spaceId +
                ", token='" + token + '\'' +
                ", timeOut=" + timeOut +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    /**
     * Holds values until build(). A builder can be built more than once, and each call yields a
     * new instance carrying the builder's values at that moment.
     */
    public static final class Builder {

        private SetupPayload setupPayload;
        @Deprecated
        private DiscoveryResult discoveryResult;
        private ConnectResult connectResult;
        private long spaceId;
        private String token;
        private String ssid;
        private String password;
        private String gwId;
        //请求超时
        private long timeOut = 100000;

        public Builder() {}

        public Builder setupPayload(SetupPayload setupPayload) {
            this.setupPayload = setupPayload;
            return this;
        }

        public Builder discoveryResult(DiscoveryResult discoveryResult) {
            this.discoveryResult = discoveryResult;
            return this;
        }

        /**
         * Stores into the field returned by CommissioningParameters.getConnectResult(), even
         * though the method name differs.
         */
        public Builder connectDeviceResult(ConnectResult connectResult) {
            this.connectResult = connectResult;
            return this;
        }

        public Builder spaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder ssid(String ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder gwId(String gwId) {
            this.gwId = gwId;
            return this;
        }

        /**
         * The value is stored unchanged, in the same unit as the 100000 default. Unlike
         * PairMatterBuilder.setTimeOut, no multiplication by 1000 happens here.
         */
        public Builder timeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        /**
         * Passes this builder itself rather than a copy of its fields. The constructor reads the
         * fields directly, so builder changes made after build() do not reach the built instance.
         */
        public CommissioningParameters build() {
            return new CommissioningParameters(this);
        }
    }

    /**
     * Private, so code outside this class creates instances only through Builder.build().
     */
    private CommissioningParameters(Builder builder) {
        setSetupPayload(builder.setupPayload);
        setDiscoveryResult(builder.discoveryResult);
        setConnectDeviceResult(builder.connectResult);
        setSpaceId(builder.spaceId);
        setToken(builder.token);
        // The builder's timeOut starts at the same 100000 default and is always copied here.
        // Building without calling timeOut() gives getTimeOut() == 100000.
        setTimeOut(builder.timeOut);
        setSsid(builder.ssid);
        setPassword(builder.password);
        setGwId(builder.gwId);
    }

    /**
     * These private setters are called only from the constructor above, which is why the fields do
     * not change after construction.
     */
    private void setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
    }

    private void setDiscoveryResult(DiscoveryResult discoveryResult) {
        this.discoveryResult = discoveryResult;
    }

    private void setConnectDeviceResult(ConnectResult connectResult){
        this.connectResult = connectResult;
    }

    private void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    private void setSsid(String ssid) {
        this.ssid = ssid;
    }

    private void setPassword(String password) {
        this.password = password;
    }

    private void setGwId(String gwId) {
        this.gwId = gwId;
    }
}

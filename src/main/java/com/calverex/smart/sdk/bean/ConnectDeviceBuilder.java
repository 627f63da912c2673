/*
 * A mutable, chainable holder for what a device-connect call needs: a setup payload, timeout,
 * gateway id, space id and two callbacks. Each setter assigns one field, and all but setCallback
 * return this so calls can be chained. There is no build step, so the object itself is passed on
 * as configured.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;

import java.io.Serializable;

public class ConnectDeviceBuilder implements Serializable {

    private SetupPayload setupPayload;
    /**
     * This field has no default and stays 0 unless setTimeout is called. The value is stored as
     * given, with no unit conversion.
     */
    private long timeout;
    private String gwId;
    private long spaceId;

    private IThingConnectDeviceCallback deviceCallback;

    /**
     * setCallback returns void, so it cannot sit inside a setter chain and has to be called as a
     * separate statement.
     */
    @Deprecated
    private MatterDiscoveryCallback callback;

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public ConnectDeviceBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public ConnectDeviceBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public MatterDiscoveryCallback getCallback() {
        return callback;
    }

    public void setCallback(MatterDiscoveryCallback callback) {
        this.callback = callback;
    }

    public String getGwId() {
        return gwId;
    }

    public ConnectDeviceBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public ConnectDeviceBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    /**
     * Stored in deviceCallback, which toString does not include; toString prints only the
     * deprecated callback field.
     */
    public ConnectDeviceBuilder setConnectCallback(IThingConnectDeviceCallback deviceCallback) {
        this.deviceCallback = deviceCallback;
        return this;
    }

    public IThingConnectDeviceCallback getConnectCallback() {
        return deviceCallback;
    }

    @Override
    public String toString() {
        return "ConnectDeviceBuilder{" +
                "setupPayload=" + setupPayload +
                ", timeout=" + timeout +
                ", gwId=" + gwId +
                ", spaceId=" + spaceId +
                ", callback=" + callback +
                '}';
    }
}

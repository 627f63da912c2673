/*
 * A mutable, chainable set of inputs for pairing a Matter device: setup payload, Wi‑Fi ssid and
 * password, token, gateway id, space id, timeout and an activator listener. Each setter stores one
 * field and returns this, and the getters read the fields back. There is no separate build step,
 * so the object itself is passed on.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.MatterActivatorCallback;

import java.io.Serializable;

public class PairMatterBuilder implements Serializable {

    private SetupPayload setupPayload;

    private String ssid;

    private String password;

    /**
     * 请求超时 100s
     */
    private long timeOut = 100000;

    private String token;

    //网关id
    private String gwId;

    /**
     * Held as mListener and exposed through getListener and setListener. toString leaves it out.
     */
    private MatterActivatorCallback mListener;


    private long spaceId;

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public String getGwId() {
        return gwId;
    }

    public MatterActivatorCallback getListener() {
        return mListener;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public PairMatterBuilder setSetupPayload(SetupPayload setupPayload) {
        this.setupPayload = setupPayload;
        return this;
    }

    public PairMatterBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public PairMatterBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Multiplies the argument by 1000 before storing it, so setTimeOut(30) leaves 30000, the same
     * unit as the 100000 default. Passing an already-scaled value multiplies it again:
     * setTimeOut(100000) stores 100000000, and getTimeOut() returns the scaled value.
     */
    public PairMatterBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut * 1000;
        return this;
    }

    public PairMatterBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public PairMatterBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public PairMatterBuilder setListener(MatterActivatorCallback listener) {
        this.mListener = listener;
        return this;
    }

    public PairMatterBuilder setSpaceId(long spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    @Override
    public String toString() {
        return "PairMatterBuilder{" +
                "setupPayload=" + setupPayload +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", timeOut=" + timeOut +
                ", token='" + token + '\'' +
                ", gwId='" + gwId + '\'' +
                ", spaceId=" + spaceId +
                '}';
    }
}

package com.calverex.smart.home.sdk.builder;

import com.calverex.smart.sdk.api.IThingBroadbandConfigListener;

/**
 * What a router is told to connect to the broadband with: the connection type (DHCP, PPPOE,
 * STATIC_IP), how long to wait, and the listener that hears the router's answer.
 */
public class ThingBroadbandConfigBuilder {
    private String broadConnType;
    private long timeOut;
    private IThingBroadbandConfigListener listener;
    private String pppoeAccount;
    private String pppoePassword;
    private String staticIp;
    private String staticMask;
    private String staticGateway;
    private String staticDns;

    public ThingBroadbandConfigBuilder setBroadConnType(String broadConnType) {
        this.broadConnType = broadConnType;
        return this;
    }

    public String getBroadConnType() {
        return broadConnType;
    }

    /** Seconds to wait for the router's answer. */
    public ThingBroadbandConfigBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ThingBroadbandConfigBuilder setListener(IThingBroadbandConfigListener listener) {
        this.listener = listener;
        return this;
    }

    public IThingBroadbandConfigListener getListener() {
        return listener;
    }

    /** The PPPoE account and password the broadband provider gave (PPPOE). */
    public ThingBroadbandConfigBuilder setPppoeAccount(String account, String password) {
        this.pppoeAccount = account;
        this.pppoePassword = password;
        return this;
    }

    public String getPppoeAccount() {
        return pppoeAccount;
    }

    public String getPppoePassword() {
        return pppoePassword;
    }

    /** The address, mask, gateway and DNS server the broadband provider assigned (STATIC_IP). */
    public ThingBroadbandConfigBuilder setStaticIp(String ip, String mask, String gateway, String dns) {
        this.staticIp = ip;
        this.staticMask = mask;
        this.staticGateway = gateway;
        this.staticDns = dns;
        return this;
    }

    public String getStaticIp() {
        return staticIp;
    }

    public String getStaticMask() {
        return staticMask;
    }

    public String getStaticGateway() {
        return staticGateway;
    }

    public String getStaticDns() {
        return staticDns;
    }
}

package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

/** A wired gateway's pairing: the gateway found on the LAN, the token, the time limit. */
public class ThingGwActivatorBuilder {
    private Context context;
    private String token;
    private HgwBean hgwBean;
    private long timeOut = 100;
    private IThingSmartActivatorListener listener;

    public ThingGwActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingGwActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ThingGwActivatorBuilder setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; return this; }
    public ThingGwActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingGwActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getToken() { return token; }
    public HgwBean getHgwBean() { return hgwBean; }
    public long getTimeOut() { return timeOut; }
    public IThingSmartActivatorListener getListener() { return listener; }
}

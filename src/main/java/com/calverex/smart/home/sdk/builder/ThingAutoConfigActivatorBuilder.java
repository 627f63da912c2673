package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

import java.util.List;

/** A pairing done by devices already in the home (password-free pairing, router gateways): which devices help, the token, the time limit. */
public class ThingAutoConfigActivatorBuilder {
    private Context context;
    private List<String> devIds;
    private String token;
    private long timeOut = 100;
    private IThingSmartActivatorListener listener;

    public ThingAutoConfigActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingAutoConfigActivatorBuilder setDevIds(List<String> devIds) { this.devIds = devIds; return this; }
    public ThingAutoConfigActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ThingAutoConfigActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingAutoConfigActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public List<String> getDevIds() { return devIds; }
    public String getToken() { return token; }
    public long getTimeOut() { return timeOut; }
    public IThingSmartActivatorListener getListener() { return listener; }
}

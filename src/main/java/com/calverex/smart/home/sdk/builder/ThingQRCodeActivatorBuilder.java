package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

/** Pairs a device whose QR code the user scanned (it is online already): its uuid, the home, the time limit. */
public class ThingQRCodeActivatorBuilder {
    private Context context;
    private String uuid;
    private long homeId;
    private long timeOut = 100;
    private IThingSmartActivatorListener listener;

    public ThingQRCodeActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingQRCodeActivatorBuilder setUuid(String uuid) { this.uuid = uuid; return this; }
    public ThingQRCodeActivatorBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }
    public ThingQRCodeActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingQRCodeActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getUuid() { return uuid; }
    public long getHomeId() { return homeId; }
    public long getTimeOut() { return timeOut; }
    public IThingSmartActivatorListener getListener() { return listener; }
}

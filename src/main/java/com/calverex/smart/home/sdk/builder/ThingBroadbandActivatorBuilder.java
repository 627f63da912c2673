package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;

/** A router with a broadband line paired as a gateway: the router found on the LAN, the token, the time limit. */
public class ThingBroadbandActivatorBuilder {
    private String token;
    private HgwBean hgwBean;
    private long timeOut = 100;
    private Context context;
    private IThingSmartActivatorListener listener;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; }
    public long getTimeOut() { return timeOut; }
    public void setTimeOut(long timeOut) { this.timeOut = timeOut; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public IThingSmartActivatorListener getListener() { return listener; }
    public void setListener(IThingSmartActivatorListener listener) { this.listener = listener; }
}

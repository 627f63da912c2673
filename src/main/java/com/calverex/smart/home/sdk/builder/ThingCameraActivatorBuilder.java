package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

import java.util.Map;

/** A camera's QR-code pairing: the Wi-Fi the QR code carries (none for a wired camera), the token, the time limit. */
public class ThingCameraActivatorBuilder {
    private Context context;
    private String ssid;
    private String password;
    private String token;
    private long timeOut = 100;
    private Map<String, Object> extendsData;
    private IThingSmartCameraActivatorListener listener;

    public ThingCameraActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingCameraActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public ThingCameraActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public ThingCameraActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ThingCameraActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingCameraActivatorBuilder setExtendsData(Map<String, Object> extendsData) { this.extendsData = extendsData; return this; }
    public ThingCameraActivatorBuilder setListener(IThingSmartCameraActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public String getToken() { return token; }
    public long getTimeOut() { return timeOut; }
    public Map<String, Object> getExtendsData() { return extendsData; }
    public IThingSmartCameraActivatorListener getListener() { return listener; }
}

package com.calverex.smart.home.sdk.builder;

import android.content.Context;

import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.enums.ActivatorModelEnum;

import java.util.Map;

/**
 * A Wi-Fi pairing run (EZ, AP or 4G gateway): the Wi-Fi (or the gateway's APN and operator), the
 * pairing token, the time limit in seconds, and the listener.
 */
public class ActivatorBuilder {
    private Context context;
    private String ssid;
    private String password;
    private ActivatorModelEnum activatorModel = ActivatorModelEnum.THING_EZ;
    private long timeOut = 100;
    private String token;
    private Map<String, Object> extendsData;
    private String securityConfig;
    private String oper;
    private String apn;
    private String username;
    private IThingSmartActivatorListener listener;

    public ActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public ActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public ActivatorBuilder setActivatorModel(ActivatorModelEnum activatorModel) { this.activatorModel = activatorModel; return this; }
    public ActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ActivatorBuilder setExtendsData(Map<String, Object> extendsData) { this.extendsData = extendsData; return this; }
    public ActivatorBuilder setSecurityConfig(String securityConfig) { this.securityConfig = securityConfig; return this; }
    public ActivatorBuilder setOper(String oper) { this.oper = oper; return this; }
    public ActivatorBuilder setApn(String apn) { this.apn = apn; return this; }
    public ActivatorBuilder setUsername(String username) { this.username = username; return this; }
    public ActivatorBuilder setListener(IThingSmartActivatorListener listener) { this.listener = listener; return this; }

    public Context getContext() { return context; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public ActivatorModelEnum getActivatorModel() { return activatorModel; }
    public long getTimeOut() { return timeOut; }
    public String getToken() { return token; }
    public Map<String, Object> getExtendsData() { return extendsData; }
    public String getSecurityConfig() { return securityConfig; }
    public String getOper() { return oper; }
    public String getApn() { return apn; }
    public String getUsername() { return username; }
    public IThingSmartActivatorListener getListener() { return listener; }
}

package com.calverex.smart.android.blemesh.builder;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.sdk.bean.BlueMeshBean;

import java.util.List;

/** A pairing into a (classic) Bluetooth mesh: the devices found, the mesh, and for a mesh gateway the Wi-Fi and home. */
public class ThingBlueMeshActivatorBuilder {
    private List<SearchDeviceBean> searchDeviceBeans;
    private String version;
    private int timeOut;
    private BlueMeshBean blueMeshBean;
    private String wifiSsid;
    private String wifiPassword;
    private long homeId;
    private IThingBlueMeshActivatorListener listener;

    public ThingBlueMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> searchDeviceBeans) { this.searchDeviceBeans = searchDeviceBeans; return this; }
    public ThingBlueMeshActivatorBuilder setVersion(String version) { this.version = version; return this; }
    public ThingBlueMeshActivatorBuilder setTimeOut(int timeOut) { this.timeOut = timeOut; return this; }
    public ThingBlueMeshActivatorBuilder setBlueMeshBean(BlueMeshBean blueMeshBean) { this.blueMeshBean = blueMeshBean; return this; }
    public ThingBlueMeshActivatorBuilder setWifiSsid(String wifiSsid) { this.wifiSsid = wifiSsid; return this; }
    public ThingBlueMeshActivatorBuilder setWifiPassword(String wifiPassword) { this.wifiPassword = wifiPassword; return this; }
    public ThingBlueMeshActivatorBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }
    public ThingBlueMeshActivatorBuilder setThingBlueMeshActivatorListener(IThingBlueMeshActivatorListener listener) { this.listener = listener; return this; }

    public List<SearchDeviceBean> getSearchDeviceBeans() { return searchDeviceBeans; }
    public String getVersion() { return version; }
    public int getTimeOut() { return timeOut; }
    public BlueMeshBean getBlueMeshBean() { return blueMeshBean; }
    public String getWifiSsid() { return wifiSsid; }
    public String getWifiPassword() { return wifiPassword; }
    public long getHomeId() { return homeId; }
    public IThingBlueMeshActivatorListener getThingBlueMeshActivatorListener() { return listener; }
}

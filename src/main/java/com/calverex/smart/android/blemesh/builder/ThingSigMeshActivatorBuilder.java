package com.calverex.smart.android.blemesh.builder;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** A pairing of SIG mesh devices found in a scan into a SIG mesh network. */
public class ThingSigMeshActivatorBuilder {
    private List<SearchDeviceBean> searchDeviceBeans;
    private SigMeshBean sigMeshBean;
    private int timeOut;
    private IThingBlueMeshActivatorListener listener;

    public ThingSigMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> searchDeviceBeans) { this.searchDeviceBeans = searchDeviceBeans; return this; }
    public ThingSigMeshActivatorBuilder setSigMeshBean(SigMeshBean sigMeshBean) { this.sigMeshBean = sigMeshBean; return this; }
    public ThingSigMeshActivatorBuilder setTimeOut(int timeOut) { this.timeOut = timeOut; return this; }
    public ThingSigMeshActivatorBuilder setThingBlueMeshActivatorListener(IThingBlueMeshActivatorListener listener) { this.listener = listener; return this; }

    public List<SearchDeviceBean> getSearchDeviceBeans() { return searchDeviceBeans; }
    public SigMeshBean getSigMeshBean() { return sigMeshBean; }
    public int getTimeOut() { return timeOut; }
    public IThingBlueMeshActivatorListener getThingBlueMeshActivatorListener() { return listener; }
}

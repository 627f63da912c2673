package com.calverex.smart.ipc.camera.clouddisk.bean;

import java.util.ArrayList;
import java.util.List;

/** Which of the recorder's channels (nodes) store to the cloud disk, and how many may. */
public class DiskPropertyBean {
    private int usedDeviceCount;
    private int deviceCount;
    private List<DiskSubIdPropertyBean> propertyList = new ArrayList<>();

    public int getUsedDeviceCount() {
        return usedDeviceCount;
    }

    public void setUsedDeviceCount(int usedDeviceCount) {
        this.usedDeviceCount = usedDeviceCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public List<DiskSubIdPropertyBean> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<DiskSubIdPropertyBean> propertyList) {
        this.propertyList = propertyList;
    }
}

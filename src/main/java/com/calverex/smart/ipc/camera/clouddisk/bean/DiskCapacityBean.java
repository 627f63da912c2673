package com.calverex.smart.ipc.camera.clouddisk.bean;

/** The cloud disk service's capacity: its name, used and total space, and when it expires (ms). */
public class DiskCapacityBean {
    private String serviceName;
    private String usedCapacity;
    private String capacity;
    private long expireData;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public long getExpireData() {
        return expireData;
    }

    public void setExpireData(long expireData) {
        this.expireData = expireData;
    }
}

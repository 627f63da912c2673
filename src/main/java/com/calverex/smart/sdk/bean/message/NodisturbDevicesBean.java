package com.calverex.smart.sdk.bean.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The devices of one home (location) that a do-not-disturb period can cover.
 */
public class NodisturbDevicesBean implements Serializable {
    private long locationId;
    private String locationName;
    private List<DeviceBean> devices = new ArrayList<>();

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    /** A device by id and name. */
    public static class DeviceBean implements Serializable {
        private String devId;
        private String deviceName;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}

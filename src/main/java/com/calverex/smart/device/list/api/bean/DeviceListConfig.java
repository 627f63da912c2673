package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.device.list.api.data.IDeviceFilter;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

/**
 * How a device list shows the home's devices and groups: which of them it keeps. Without filters
 * set, all are kept.
 */
public class DeviceListConfig {
    private IDeviceFilter<DeviceBean> deviceFilter = ArrayList::new;
    private IDeviceFilter<GroupBean> groupFilter = ArrayList::new;

    public IDeviceFilter<DeviceBean> getDeviceFilter() {
        return deviceFilter;
    }

    public DeviceListConfig setDeviceFilter(IDeviceFilter<DeviceBean> deviceFilter) {
        this.deviceFilter = deviceFilter == null ? ArrayList::new : deviceFilter;
        return this;
    }

    public IDeviceFilter<GroupBean> getGroupFilter() {
        return groupFilter;
    }

    public DeviceListConfig setGroupFilter(IDeviceFilter<GroupBean> groupFilter) {
        this.groupFilter = groupFilter == null ? ArrayList::new : groupFilter;
        return this;
    }

    /** Builds a device list's config; the list service takes one to set its filters. */
    public static class Builder {
        private final DeviceListConfig config = new DeviceListConfig();

        public DeviceListConfig build() {
            return config;
        }
    }
}

package com.calverex.smart.device.bean;

import java.util.Map;

/**
 * Posted on the SDK event bus when a device or group was changed elsewhere (id names what, e.g.
 * "device_edit" or "group_edit_devices"; data carries the new values such as roomName or iconUrl),
 * so that the device detail page can refresh.
 */
public class DeviceDetailEventModel {
    private String id;
    private Map<String, Object> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}

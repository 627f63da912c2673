/*
 * Groups the chosen data points of one device under its device id. fastjson writes the device id
 * and the list, while roomName is kept only in memory. toString nests each element's own toString
 * output.
 */
package com.calverex.smart.home.adv.api.bean.datadashboard;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DeviceDpBean implements Serializable {
    private String deviceId;
    private List<DeviceChooseDpBean> dpList;
    /**
     * Excluded from fastjson output, so JSON read back by fastjson leaves roomName null.
     */
    @JSONField(serialize = false)
    private String roomName;

    @Override
    public String toString() {
        return "DeviceDpBean{" +
                "deviceId='" + deviceId + '\'' +
                ", dpList=" + dpList +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<DeviceChooseDpBean> getDpList() {
        return dpList;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDpList(List<DeviceChooseDpBean> dpList) {
        this.dpList = dpList;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}

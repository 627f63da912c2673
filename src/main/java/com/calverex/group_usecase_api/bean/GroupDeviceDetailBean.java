package com.calverex.group_usecase_api.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

/** A device in the group editor: whether it is in the group, online, where it is, and whether it needs the cloud link. */
public class GroupDeviceDetailBean {
    private DeviceBean deviceBean;
    private boolean checked;
    private String productId;
    private boolean online;
    private String belongHomeName;
    private String belongRoomName;
    private boolean connectCloud;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getBelongHomeName() {
        return belongHomeName;
    }

    public void setBelongHomeName(String belongHomeName) {
        this.belongHomeName = belongHomeName;
    }

    public String getBelongRoomName() {
        return belongRoomName;
    }

    public void setBelongRoomName(String belongRoomName) {
        this.belongRoomName = belongRoomName;
    }

    public boolean isConnectCloud() {
        return connectCloud;
    }

    public void setConnectCloud(boolean connectCloud) {
        this.connectCloud = connectCloud;
    }
}

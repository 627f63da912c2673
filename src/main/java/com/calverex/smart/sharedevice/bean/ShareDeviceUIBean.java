/*
 * Holds the display state of one device in a sharing list: whether it is checked, whether it is
 * already shared, its id, icon URL, room name, name and a list of room ids. getCopy and
 * updateByOther move all seven values between instances, and getId gives the device id to the
 * IDevUIBean contract.
 */
package com.calverex.smart.sharedevice.bean;

import com.calverex.stencil.bean.IDevUIBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceUIBean implements IDevUIBean {
    private boolean hasChecked;
    private boolean hasShared;
    private String devId;
    private String iconUrl;
    private String roomName;

    private String name;
    /**
     * Starts as an empty list, so getRoomBelongList returns non-null unless a setter passes null.
     */
    private List<Long> mRoomBelongList = new ArrayList<>();

    public List<Long> getRoomBelongList() {
        return mRoomBelongList;
    }


    /**
     * Builds a new bean field by field. The room list is passed as the same object, so both beans
     * see later changes to it.
     */
    @Override
    public Object getCopy() {
        ShareDeviceUIBean bean = new ShareDeviceUIBean();
        bean.setHasChecked(hasChecked);
        bean.setHasShared(hasShared);
        bean.setDevId(devId);
        bean.setIconUrl(iconUrl);
        bean.setRoomName(roomName);
        bean.setName(name);
        bean.setmRoomBelongList(mRoomBelongList);
        return bean;
    }

    @Override
    public void updateByOther(Object o) {
        // An argument that is not a ShareDeviceUIBean throws ClassCastException, and null throws
        // NullPointerException at the first getter call.
        ShareDeviceUIBean bean = (ShareDeviceUIBean) o;
        setHasChecked(bean.hasChecked());
        setHasShared(bean.isHasShared());
        setDevId(bean.getDevId());
        setIconUrl(bean.getIconUrl());
        setRoomName(bean.getRoomName());
        setName(bean.getName());
        setmRoomBelongList(bean.getRoomBelongList());
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }



    public boolean hasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    /**
     * Returns devId, the same value getDevId returns.
     */
    @Override
    public String getId() {
        return devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isHasShared() {
        return hasShared;
    }

    public void setHasShared(boolean hasShared) {
        this.hasShared = hasShared;
    }

    public void setmRoomBelongList(List<Long> mRoomBelongList) {
        this.mRoomBelongList = mRoomBelongList;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

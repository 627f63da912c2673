/*
 * Holds one device entry for panel-control screens: identifiers, display text, icon URLs, room and
 * group data, a type code and two flags, all serializable. The IDevUIBean methods getId,
 * updateByOther and getCopy work on only a subset of fields: devId, name, room name, icon URL and
 * room-belong list. Type, group id and name, time, default URL and both flags are therefore never
 * carried between instances by them. Identity rests on devId alone, since equals and hashCode both
 * read it and getId returns it.
 */
package com.calverex.smart.control.bean;

import android.text.TextUtils;

import com.calverex.stencil.bean.IDevUIBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PanelDeviceBean implements Serializable, IDevUIBean {
    /**
     * Type code, 0 until setType is called; it is public, so it can also be written directly
     * without the setter.
     */
    public int type = 0;
    private String iconUrl;
    private String name;
    private String roomName;
    private String devId;
    private long groupId;
    private String groupName;
    /**
     * Starts as an empty list, but setRoomBelongList stores whatever reference it is given,
     * including null, so callers cannot assume it is non-null after a set.
     */
    private List<Long> mRoomBelongList = new ArrayList<>();
    private long time;
    private String defaultUrl;
    private boolean isGroup = true;
    private boolean isRule;

    public boolean isRule() {
        return isRule;
    }


    public void setRule(boolean rule) {
        isRule = rule;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getType() {
        return type;
    }



    @Override
    public String toString() {
        // Prints only icon URL, name and room name; devId and the other fields are left out.
        return "SceneDeviceBean{" +
                "iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void updateByOther(Object bean) {
        // The cast throws ClassCastException for any other type, and a null argument fails with
        // NullPointerException on the first getter call.
        PanelDeviceBean sceneDeviceBean = (PanelDeviceBean) bean;
        this.setDevId(sceneDeviceBean.getDevId());
        this.setRoomName(sceneDeviceBean.getRoomName());
        this.setName(sceneDeviceBean.getName());
        this.setIconUrl(sceneDeviceBean.getIconUrl());
        // Stores the other bean's list reference itself, so afterwards both beans share one list
        // and a change made through either shows in both.
        this.setRoomBelongList(sceneDeviceBean.getRoomBelongList());

    }

    @Override
    public PanelDeviceBean getCopy() {
        // The new bean keeps its defaults (type 0, isGroup true, groupId 0) for every field not
        // set below.
        PanelDeviceBean sceneDeviceBean = new PanelDeviceBean();
        sceneDeviceBean.setIconUrl(this.getIconUrl());
        sceneDeviceBean.setName(this.getName());
        sceneDeviceBean.setRoomName(this.getRoomName());
        sceneDeviceBean.setDevId(this.getDevId());
        // Has the same shared-list effect as updateByOther: the copy and this bean hold the same
        // list object.
        sceneDeviceBean.setRoomBelongList(getRoomBelongList());
        return sceneDeviceBean;
    }

    @Override
    public String getId() {
        return devId;
    }

    public List<Long> getRoomBelongList() {
        return mRoomBelongList;
    }

    public void setRoomBelongList(List<Long> mRoomBelongList) {
        this.mRoomBelongList = mRoomBelongList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PanelDeviceBean) {
            PanelDeviceBean panelDeviceBean = (PanelDeviceBean) obj;
            // Both devIds must be non-null to compare; if either is null the result is false, even
            // when obj is this same bean.
            if (devId != null && panelDeviceBean.getDevId() != null) {
                return devId.equals(panelDeviceBean.getDevId());
            }
        }
        return false;
    }

    /**
     * A null devId falls back to identity hashing.
     */
    @Override
    public int hashCode() {
        if (devId != null) {
            return devId.hashCode();
        } else {
            return super.hashCode();
        }
    }
}

/*
 * Serializable value object for a room: numeric id, tag ids, uid, owner id, name, background,
 * status and display order. It exposes public fields alongside getters and setters, so the object
 * can be read or written either way.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfoVO implements Serializable {
    public long id;

    /**
     * Holds Long ids, the same type as RoomTagVO.id. The list may be null when it is not set.
     */
    public List<Long> roomTags;

    public String uid;

    /**
     * 房间主体id
     */
    public String ownerId;

    public String name;
    public String background;
    /**
     * A boxed Boolean, so status has three values: true, false and null when unset. Callers must
     * check for null before unboxing it, and toString prints "null" in that case.
     */
    public Boolean status;
    /**
     * Defaults to 0 when no order is provided.
     */
    public int displayOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Long> getRoomTags() {
        return roomTags;
    }

    public void setRoomTags(List<Long> roomTags) {
        this.roomTags = roomTags;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String toString() {
        return "RoomInfoVO{" +
                "id=" + id +
                ", roomTags=" + roomTags +
                ", uid='" + uid + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", name='" + name + '\'' +
                ", background='" + background + '\'' +
                ", status=" + status +
                ", displayOrder=" + displayOrder +
                '}';
    }
}

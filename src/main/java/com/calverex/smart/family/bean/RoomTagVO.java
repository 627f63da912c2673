/*
 * Serializable value object for a room tag: id, name, group id and display order. Fields are
 * public and also have getters and setters; toString prints all four fields, starting with id and
 * name.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;

public class RoomTagVO implements Serializable {

    /**
     * Defaults to 0 when unset.
     */
    public int displayOrder;
    public String groupId;
    /**
     * Numeric id, matching the Long ids that RoomInfoVO.roomTags holds.
     */
    public long id;
    public String name;

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RoomTagVO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", displayOrder=" + displayOrder +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}

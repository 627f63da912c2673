/*
 * Describes a room entry in a device list, with an id whose default of -1 marks the all-devices
 * entry. It offers three comparisons: equals and hashCode on id and name, isSameObject on id
 * alone, and hasSameContent on name and relationId.
 */
package com.calverex.smart.device.list.api.bean;

import java.io.Serializable;

public class RoomUIBean implements IRoomUIBean, Serializable {
    public static final long ID_ALL_DEVICE = -1;

    private long id = ID_ALL_DEVICE;
    private String name;
    private String relationId;
    private boolean isDevOpen;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so subclass instances never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        RoomUIBean that = (RoomUIBean) o;
        if (id != that.id) return false;
        // name must be set before comparing, since its equals is called directly.
        return  name.equals(that.name);
    }

    @Override
    public boolean hasSameContent(Object object) {
        if (object instanceof RoomUIBean) {
            return  name.equals(((RoomUIBean)object).name) &&
                    relationId.equals(((RoomUIBean)object).relationId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits of id into the lower ones; for id 5 this gives 5, then 31 * 5 +
        // name.hashCode().
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public Object diff(Object other) {
        return null;
    }

    @Override
    public boolean isSameObject(Object o) {
        return o instanceof RoomUIBean && ((RoomUIBean)o).id == id;
    }


    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getRelationId() {
        return relationId;
    }

    @Override
    public boolean isDeviceOpenHideLayout() {
        return isDevOpen;
    }

    public void setDevOpen(boolean isDevOpen) {
        this.isDevOpen = isDevOpen;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}

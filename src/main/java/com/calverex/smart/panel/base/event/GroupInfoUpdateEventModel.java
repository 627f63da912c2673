package com.calverex.smart.panel.base.event;

/**
 * Posted on the SDK event bus when a group's settings (its data points) were updated elsewhere,
 * so that pages showing the group can tell the user and reload it.
 */
public class GroupInfoUpdateEventModel {
    private long groupId;

    public GroupInfoUpdateEventModel() {
    }

    public GroupInfoUpdateEventModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "GroupInfoUpdateEventModel{groupId=" + groupId + "}";
    }
}

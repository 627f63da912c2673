package com.calverex.group_usecase_api.core.result;

/** A group made or saved in one go: its id. */
public class CommonGroupResult implements IGroupResult {
    private final long groupId;

    public CommonGroupResult(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}

package com.belnovia.belnovia.business.usercenter.taskcenter.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Asks for the clock-in progress of one health task group.
 */
public class HealthClockInform implements INoProguard {

    @JSONField(name = "group_id")
    private int groupId;

    public int getGroupId() { return groupId; }
    public void setGroupId(int groupId) { this.groupId = groupId; }
}

/*
 * Carries the single status int of a remind setting, read from the JSON key status into
 * remindStatus; a missing key reads as 0.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class RemindStatusBean implements INoProguard {

    @JSONField(name = "status")
    private int remindStatus;

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }
}

/*
 * Request body for turning the sign-in reminder on or off. fastjson writes remindStatus under the
 * remind_status key as an int, which is 0 if never set.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ChangeRemindStatusForm implements INoProguard {
    /**
     * 提醒开启状态
     */
    @JSONField(name = "remind_status")
    private int remindStatus;

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }
}

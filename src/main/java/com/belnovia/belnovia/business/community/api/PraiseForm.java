/*
 * Request body for editPraise, naming the target by id and type plus a cancel flag, sent as
 * is_cancel, target_id and target_type.
 */
package com.belnovia.belnovia.business.community.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Every field defaults to 0 when its setter is never called, so a form nobody filled in still
 * posts all three keys with zero values.
 */
public class PraiseForm implements INoProguard {

    /**
     * 是否取消
     */
    @JSONField(name = "is_cancel")
    private int isCancel;

    /**
     * 点赞id
     */
    @JSONField(name = "target_id")
    private int targetId;

    /**
     * 点赞类型
     */
    @JSONField(name = "target_type")
    private int targetType;

    public int getIsCancel() {
        return isCancel;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}

package com.belnovia.belnovia.business.bargain.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request form for the details of one bargain: the apply record and the helping user.
 */
public class ContinueCutPriceForm implements INoProguard {
    @JSONField(name = "apply_id")
    private int applyId;
    @JSONField(name = "help_user_id")
    private long helpUserId;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public long getHelpUserId() {
        return helpUserId;
    }

    public void setHelpUserId(long helpUserId) {
        this.helpUserId = helpUserId;
    }
}

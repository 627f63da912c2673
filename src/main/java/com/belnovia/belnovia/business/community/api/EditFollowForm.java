/*
 * Request body for editFollow: the target user's id and the cancel flag, written under the
 * follow_user_id and is_cancel keys.
 */
package com.belnovia.belnovia.business.community.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Both fields are ints that default to 0, so an unset field is still sent as 0.
 */
public class EditFollowForm implements INoProguard {

    /**
     * 关注用户id
     */
    @JSONField(name = "follow_user_id")
    private int followUserId;
    /**
     * 是否取消
     */
    @JSONField(name = "is_cancel")
    private int isCancel;

    public int getFollowUserId() {
        return followUserId;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setFollowUserId(int followUserId) {
        this.followUserId = followUserId;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }
}

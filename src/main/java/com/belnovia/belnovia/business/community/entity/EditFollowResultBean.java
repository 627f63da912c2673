/*
 * Result body of editFollow, echoing the followed user's id and the cancel flag.
 */
package com.belnovia.belnovia.business.community.entity;

import com.aldetec.hanwei.common.base.INoProguard;

public class EditFollowResultBean implements INoProguard {

    private int followUserId;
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

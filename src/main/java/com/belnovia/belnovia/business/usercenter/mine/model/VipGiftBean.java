/*
 * Holds two int flags bound by fastjson: isVip from the "is_vip" key, where the field comment
 * gives 1 as yes, and unused from a key of the same name. There is no parcel support and no logic.
 */
package com.belnovia.belnovia.business.usercenter.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class VipGiftBean implements INoProguard {
    @JSONField(name = "is_vip")
    private int isVip;//是否是vip,1：是
    private int unused;//是否使用

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getUnused() {
        return unused;
    }

    public void setUnused(int unused) {
        this.unused = unused;
    }
}

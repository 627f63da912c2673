/*
 * Holds the bind-status flag from is_bind as a primitive int, so a missing key reads as 0; the
 * class does not interpret the value.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CoinWeiXinBindBean implements INoProguard {


    /**
     * is_bind : 是否已绑定微信
     */

    @JSONField(name = "is_bind")
    private int isBind;

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}

package com.belnovia.belnovia.business.usercenter.coin.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 提现预检: the coins the user wants to cash out, checked before the cash-out is applied for.
 */
public class ReqPreLaunchBeanForm implements INoProguard {

    private Long coins;

    public Long getCoins() {
        return coins;
    }

    public void setCoins(Long coins) {
        this.coins = coins;
    }
}

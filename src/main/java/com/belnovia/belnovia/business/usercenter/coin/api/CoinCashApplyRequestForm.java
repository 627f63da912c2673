package com.belnovia.belnovia.business.usercenter.coin.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 申请金币提现: the coins to cash out.
 */
public class CoinCashApplyRequestForm implements INoProguard {

    private long coins;

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }
}

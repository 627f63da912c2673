/*
 * Plain bean of cart summary figures: account balance, current price, exchange quota, selected and
 * total counts, and total price. Every value is kept as a String, so numbers stay exactly as sent
 * and have to be parsed before any arithmetic. Each field is null until it is set.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class ExChangeCartTitleBean implements INoProguard {

    private String accountBalance;
    private String currentPrice;
    private String exchangeQuota;
    /**
     * The counts are Strings like the prices, so a value that was never set is null rather than 0.
     */
    private String optNum;
    private String totalNum;
    private String totalPrice;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getExchangeQuota() {
        return exchangeQuota;
    }

    public String getOptNum() {
        return optNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setExchangeQuota(String exchangeQuota) {
        this.exchangeQuota = exchangeQuota;
    }

    public void setOptNum(String optNum) {
        this.optNum = optNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}

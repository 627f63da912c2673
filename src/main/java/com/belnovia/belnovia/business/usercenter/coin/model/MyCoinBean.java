package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Balance summary for the coin wallet, filled by fastjson from snake_case keys: account total,
 * usable, frozen, overall total and the matching history figures. The class stores the numbers as
 * sent and computes nothing, so no relation between the totals and their parts is checked here.
 */
public class MyCoinBean implements INoProguard {

    /**
     * total_coin :总桃气包 (number, optional),
     * total_account_coin : (number, optional): 账户总桃气包 ,
     */

    //账户总桃气包
    @JSONField(name = "total_account_coin")
    private int totalAccountCoin;

    //可用桃气包
    @JSONField(name = "usable_coin")
    private long usableCoin;

    //累计可用桃气包
    @JSONField(name = "history_usable_coin")
    private int historyUsableCoin;
    //冻结桃气包
    @JSONField(name = "freeze_coin")
    private int freezeCoin;
    //累计冻结桃气包
    @JSONField(name = "history_freeze_coin")
    private int historyFreezeCoin;
    //总桃气包
    @JSONField(name = "total_coin")
    private int totalCoin;
    //累计桃气包
    @JSONField(name = "history_coin")
    private int historyCoin;


    /**
     * All these primitive fields default to 0 when a key is missing, so zero may mean either an
     * empty balance or an absent value.
     */
    public int getFreezeCoin() {
        return freezeCoin;
    }

    public int getHistoryCoin() {
        return historyCoin;
    }

    public int getHistoryFreezeCoin() {
        return historyFreezeCoin;
    }

    public int getHistoryUsableCoin() {
        return historyUsableCoin;
    }

    public int getTotalAccountCoin() {
        return totalAccountCoin;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    /**
     * usableCoin is the only long field; every other figure is an int, so code that combines them
     * should widen to long before adding or comparing.
     */
    public long getUsableCoin() {
        return usableCoin;
    }

    public void setFreezeCoin(int freezeCoin) {
        this.freezeCoin = freezeCoin;
    }

    public void setHistoryCoin(int historyCoin) {
        this.historyCoin = historyCoin;
    }

    public void setHistoryFreezeCoin(int historyFreezeCoin) {
        this.historyFreezeCoin = historyFreezeCoin;
    }

    public void setHistoryUsableCoin(int historyUsableCoin) {
        this.historyUsableCoin = historyUsableCoin;
    }

    public void setTotalAccountCoin(int totalAccountCoin) {
        this.totalAccountCoin = totalAccountCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setUsableCoin(long usableCoin) {
        this.usableCoin = usableCoin;
    }
}

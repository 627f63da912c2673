package com.belnovia.belnovia.business.usercenter.income.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Wallet amounts from getCashInfo. Each snake_case JSON key is mapped through JSONField, and a
 * missing key leaves its field at 0.
 */
public class CashInfo implements INoProguard {
    /**
     * 冻结金额
     */
    @JSONField(name = "freeze_cash")
    private long freezeCash;
    /**
     * 可用金额
     */
    @JSONField(name = "usable_cash")
    private long usableCash;
    /**
     * 用户id
     */
    @JSONField(name = "user_id")
    private long userId;

    /**
     * 获取 冻结金额
     *
     * @return 冻结金额
     */
    public long getFreezeCash() {
        return freezeCash;
    }

    /**
     * 获取 可用金额
     *
     * @return 可用金额
     */
    public long getUsableCash() {
        return usableCash;
    }

    /**
     * 获取 用户id
     *
     * @return 用户id
     */
    public long getUserId() {
        return userId;
    }

    /**
     * 设置 冻结金额
     *
     * @param freezeCash 冻结金额
     */
    public void setFreezeCash(long freezeCash) {
        this.freezeCash = freezeCash;
    }

    /**
     * 设置 可用金额
     *
     * @param usableCash 可用金额
     */
    public void setUsableCash(long usableCash) {
        this.usableCash = usableCash;
    }

    /**
     * 设置 用户id
     *
     * @param userId 用户id
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}

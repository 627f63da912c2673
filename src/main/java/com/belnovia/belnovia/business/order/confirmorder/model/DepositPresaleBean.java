/*
 * Models a presale price split into two stages for fastjson: a DepositBean under the deposit key
 * and a RemainingBean under the remaining key, plus qty, a rules text and total_presale_price.
 * Each stage has its own amount and pay_status, so the stages are tracked apart. No method
 * computes or checks totals, so nothing enforces that the total matches the stage amounts.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class DepositPresaleBean implements INoProguard {

    private DepositBean deposit;
    private int qty;
    private RemainingBean remaining;
    private String rules;
    /**
     * A long, while both stage amounts are int; any sum or comparison mixing them is done in long
     * arithmetic.
     */
    @JSONField(name = "total_presale_price")
    private long totalPresalePrice;

    public DepositBean getDeposit() {
        return deposit;
    }

    public int getQty() {
        return qty;
    }

    public RemainingBean getRemaining() {
        return remaining;
    }

    public String getRules() {
        return rules;
    }

    public long getTotalPresalePrice() {
        return totalPresalePrice;
    }

    public void setDeposit(DepositBean deposit) {
        this.deposit = deposit;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRemaining(RemainingBean remaining) {
        this.remaining = remaining;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setTotalPresalePrice(long totalPresalePrice) {
        this.totalPresalePrice = totalPresalePrice;
    }

    /**
     * Static nested, so fastjson can create it without an outer instance; the same holds for
     * RemainingBean.
     */
    public static class DepositBean implements INoProguard {
        private int amount;
        @JSONField(name = "pay_status")
        private int payStatus;

        public int getAmount() {
            return amount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }

    public static class RemainingBean implements INoProguard {
        private int amount;
        @JSONField(name = "pay_begin_time")
        private long payBeginTime;
        /**
         * payBeginTime and payEndTime are longs with no check that begin precedes end; absent keys
         * read as 0.
         */
        @JSONField(name = "pay_end_time")
        private long payEndTime;
        @JSONField(name = "pay_status")
        private int payStatus;

        public int getAmount() {
            return amount;
        }

        public long getPayBeginTime() {
            return payBeginTime;
        }

        public long getPayEndTime() {
            return payEndTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setPayBeginTime(long payBeginTime) {
            this.payBeginTime = payBeginTime;
        }

        public void setPayEndTime(long payEndTime) {
            this.payEndTime = payEndTime;
        }

        /**
         * Separate from DepositBean.payStatus; setting one never changes the other.
         */
        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}

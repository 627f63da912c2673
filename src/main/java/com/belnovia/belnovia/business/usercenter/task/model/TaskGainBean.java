/*
 * Holds the reward returned after claiming a task: a reward_type code, a reward_value string and
 * an optional reward_coupon object with expiry, id and seq. fastjson maps the snake_case keys
 * through @JSONField.
 */
package com.belnovia.belnovia.business.usercenter.task.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class TaskGainBean implements INoProguard {
    /**
     * Codes for rewardType, from 1 to 4. Nothing in this class compares against them, and any
     * other value, including the 0 read when the key is missing, matches none of them.
     */
    public static final int TYPE_GUESS = 1;
    public static final int TYPE_INTEGRAL = 2;
    public static final int TYPE_COUPONS = 3;
    public static final int TYPE_CASH = 4;

    @JSONField(name = "reward_type")
    private int rewardType;
    /**
     * Kept as a String, so a numeric reward must be parsed by whoever reads it.
     */
    @JSONField(name = "reward_value")
    private String rewardValue;
    /**
     * Null when the response has no reward_coupon object.
     */
    @JSONField(name = "reward_coupon")
    private RewardCouponBean rewardCouponBean;

    public RewardCouponBean getRewardCouponBean() {
        return rewardCouponBean;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardCouponBean(RewardCouponBean rewardCouponBean) {
        this.rewardCouponBean = rewardCouponBean;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public static class RewardCouponBean implements INoProguard {

        /**
         * A long that reads 0 when end_time is absent.
         */
        @JSONField(name = "end_time")
        private long endTime;
        private int id;
        private String seq;

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getSeq() {
            return seq;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }
    }
}

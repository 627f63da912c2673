/*
 * Holds a sign-in status snapshot deserialised by fastjson: flags and counters for the current day
 * and month, plus a list of per-day nodes. Every snake_case JSON key is bound through a JSONField
 * name. Missing int keys leave 0, while missing strings and the list stay null. Nothing here is
 * parcelable or computed; the bean only stores what it is given.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class SignInfoBean implements INoProguard {
    /**
     * Stored as an int rather than a boolean; an absent key leaves 0.
     */
    @JSONField(name = "is_show_lottery")
    private int isShowLottery;
    /**
     * 是否签到
     */
    @JSONField(name = "is_today_signed")
    private int isTodaySigned;
    private int level;
    /**
     * 抽奖券
     */
    @JSONField(name = "lottery_count")
    private int lotteryCount;
    /**
     * Kept as a String although monthTotal beside it is an int, so any numeric use needs parsing
     * by the reader.
     */
    @JSONField(name = "month_days")
    //月天数
    private String monthDays;
    @JSONField(name = "month_total")
    private int monthTotal;
    /**
     * Null when the key is absent, so iterating it needs a null check.
     */
    @JSONField(name = "nodes")
    private List<NodesBean> nodes;

    public int getIsShowLottery() {
        return isShowLottery;
    }

    public void setIsShowLottery(int isShowLottery) {
        this.isShowLottery = isShowLottery;
    }

    public int getIsTodaySigned() {
        return isTodaySigned;
    }

    public void setIsTodaySigned(int isTodaySigned) {
        this.isTodaySigned = isTodaySigned;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public void setLotteryCount(int lotteryCount) {
        this.lotteryCount = lotteryCount;
    }

    public String getMonthDays() {
        return monthDays;
    }

    public void setMonthDays(String monthDays) {
        this.monthDays = monthDays;
    }

    public int getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(int monthTotal) {
        this.monthTotal = monthTotal;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    /**
     * One day slot in the month; its flags are ints, and rewardType pairs with rewardTypeValue,
     * which is kept as text.
     */
    public static class NodesBean implements INoProguard {
        /**
         * 是否是过去的
         */
        @JSONField(name = "is_past")
        private int isPast;
        /**
         * 是否是特殊日子
         */
        @JSONField(name = "is_spec_day")
        private int isSpecDay;
        /**
         * 第几天
         */
        @JSONField(name = "node_day")
        private int nodeDay;
        @JSONField(name = "reward_type")
        private int rewardType;
        @JSONField(name = "reward_type_value")
        private String rewardTypeValue;
        @JSONField(name = "status")
        private int status;
        /**
         * The annotation, not the line comment after it, sets the JSON key trd_seq.
         */
        @JSONField(name = "trd_seq")
        //签到记录id
        private String trdSeq;

        public int getIsPast() {
            return isPast;
        }

        public void setIsPast(int isPast) {
            this.isPast = isPast;
        }

        public int getIsSpecDay() {
            return isSpecDay;
        }

        public void setIsSpecDay(int isSpecDay) {
            this.isSpecDay = isSpecDay;
        }

        public int getNodeDay() {
            return nodeDay;
        }

        public void setNodeDay(int nodeDay) {
            this.nodeDay = nodeDay;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardTypeValue() {
            return rewardTypeValue;
        }

        public void setRewardTypeValue(String rewardTypeValue) {
            this.rewardTypeValue = rewardTypeValue;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTrdSeq() {
            return trdSeq;
        }

        public void setTrdSeq(String trdSeq) {
            this.trdSeq = trdSeq;
        }
    }
}

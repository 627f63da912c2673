/*
 * Holds the result of checking an order: the promotions that apply to each SKU, the points total
 * and the overall amount. fastjson fills activity from the key activity and the totals from
 * total_score and total_pay.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ValidatorBean implements INoProguard {
    /**
     * [{
     *  activity_type
     * :
     *  满减
     * ,
     * sku_id
     * :
     * SKU1
     * ,
     * activity_id
     * :
     * 1
     * }]
     */

    private List<ActivityBean> activity;
    @JSONField(name = "total_score")
    private long totalScore;
    /**
     * 总费用，（实际支付 + 优惠券 + 积分）
     */
    @JSONField(name = "total_pay")
    private String totalPay;

    /**
     * Null until set or supplied by the JSON, so callers must allow for null.
     */
    public List<ActivityBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public long getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Kept as a string exactly as received; callers must parse it before doing any arithmetic.
     */
    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public static class ActivityBean implements INoProguard {
        /**
         * activity_type :
         * sku_id :
         * activity_id :
         */

        @JSONField(name = "activity_type")
        private String activityType;
        /**
         * sku_id is text, as in the sample value SKU1, not a numeric shop goods id.
         */
        @JSONField(name = "sku_id")
        private String skuId;
        /**
         * activity_id is a String here, while SelectGiftGoods holds its activity_id as an int, so
         * values must be converted when moving between them.
         */
        @JSONField(name = "activity_id")
        private String activityId;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }
}

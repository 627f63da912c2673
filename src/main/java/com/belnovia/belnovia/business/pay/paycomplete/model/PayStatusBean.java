/*
 * Describes the payment result that fastjson builds from a response: the order number, points
 * spent and available, the result code, user level, membership expiry, expected delivery time, a
 * lottery flag, and the popup to show next. popType is compared against the POP_TYPE_ constants at
 * the top. activity holds the order's activity entries as ActivityBean items. amount and result
 * carry no @JSONField, so fastjson matches them by property name.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 支付状态信息
 */
public class PayStatusBean implements INoProguard {
    /**
     * Values to compare against getPopType(), running from 1 to 4; nothing in this class checks
     * that the parsed pop_type falls in that range.
     */
    public static final int POP_TYPE_TO_VIP = 1;
    public static final int POP_TYPE_NOMAl = 2;//不弹
    public static final int POP_TYPE_VIP = 3;//弹出会员继续续费或开通
    public static final int POP_TYPE_proxy = 4;//弹出推广中心

    /**
     * activity
     * 活动信息
     */
    @JSONField(name="activity")
    private List<ActivityBean> activity;
    /**
     * amount
     * 花费积分数量
     */
    private int amount;
    /**
     * ono
     * 订单编号
     */
    @JSONField(name="ono")
    private String ono;
    /**
     * pay_point
     * 积分额度
     */
    @JSONField(name="pay_point")
    private int payPoint;
    /**
     * pop_type
     * 支付成功后需要弹出的弹窗类型
     */
    @JSONField(name="pop_type")
    private int popType;
    /**
     * pre_delivery_time
     * 订单预计到货时间
     */
    @JSONField(name="pre_delivery_time")
    private String preDeliveryTime;
    /**
     * result
     * 支付结果
     */
    private int result;
    /**
     * is_lottery_award
     * 是否显示抽奖模块
     */
    @JSONField(name="is_lottery_award")
    private int showLottery;
    /**
     * user_level
     * 用户等级信息
     */
    @JSONField(name="user_level")
    private int userLevel;
    /**
     * vip_time
     * 会员到期时间
     */
    @JSONField(name="vip_time")
    private int vipTime;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The order number is kept as a String, exactly as sent under ono.
     */
    public String getOno() {
        return ono;
    }

    public int getPayPoint() {
        return payPoint;
    }

    public int getPopType() {
        return popType;
    }

    public String getPreDeliveryTime() {
        return preDeliveryTime;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the raw is_lottery_award value as an int. The field name differs from the JSON key,
     * so search for both when tracing this flag.
     */
    public int getShowLottery() {
        return showLottery;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * vip_time is read into an int, so it must fit in a 32-bit signed integer; no unit conversion
     * happens here.
     */
    public int getVipTime() {
        return vipTime;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setPayPoint(int payPoint) {
        this.payPoint = payPoint;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setPreDeliveryTime(String preDeliveryTime) {
        this.preDeliveryTime = preDeliveryTime;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setShowLottery(int showLottery) {
        this.showLottery = showLottery;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setVipTime(int vipTime) {
        this.vipTime = vipTime;
    }
    /**
     * One activity tied to the paid order. Both ids are parsed as ints and the merchant-side
     * activity type is kept as a String.
     */
    public static class ActivityBean implements INoProguard{
        /**
         * 活动id
         */
        @JSONField(name="activity_id")
        private int activityId;
        /**
         * activity_type
         * 商家端的活动类型
         */
        @JSONField(name="activity_type")
        private String activityType;
        /**
         * 报名id
         */
        @JSONField(name="apply_id")
        private int applyId;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }
    }
}

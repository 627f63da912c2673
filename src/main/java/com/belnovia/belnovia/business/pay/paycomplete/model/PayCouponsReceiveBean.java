/*
 * Holds what the user received after paying, as fastjson fills it from a response: a count, a list
 * of per-coupon entries in the nested ReceiveInfoBean, a prompt message and a coupon type. Fields
 * marked with @JSONField take the snake_case keys named there. receiveMsg has no annotation, so
 * fastjson matches it by its own property name. Both classes implement INoProguard, and their
 * values are stored and returned unchanged.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * @Description 支付后领取优惠券列表对象
 */
public class PayCouponsReceiveBean implements INoProguard {
    /**
     * 领取到的优惠券数量
     */
    @JSONField(name = "num")
    private int num;
    /**
     * 领取到的优惠券信息
     */
    @JSONField(name = "receive_info")
    private List<ReceiveInfoBean> receiveInfo;
    /**
     * 提示文案
     */
    private String receiveMsg;
    /**
     * 券类型
     */
    @JSONField(name = "type")
    private int type;

    public int getNum() {
        return num;
    }

    public List<ReceiveInfoBean> getReceiveInfo() {
        // Returns the list as stored, so it stays null when the response has no receive_info key;
        // check for null before iterating.
        return receiveInfo;
    }

    public String getReceiveMsg() {
        return receiveMsg;
    }

    public int getType() {
        return type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReceiveInfo(List<ReceiveInfoBean> receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public void setReceiveMsg(String receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One received coupon. begin_time and end_time are read into int fields, so those values must
     * fit in a 32-bit signed integer.
     */
    public static class ReceiveInfoBean implements INoProguard {
        /**
         * 领取的优惠券有效期开始时间
         */
        @JSONField(name = "begin_time")
        private int beginTime;
        /**
         * 领取的优惠券有效期结束时间
         */
        @JSONField(name = "end_time")
        private int endTime;
        /**
         * 用户优惠券序列号
         */
        @JSONField(name = "my_coupon_seq")
        private String myCouponSeq;
        /**
         * 领取状态
         */
        @JSONField(name = "status")
        private int status;

        public int getBeginTime() {
            return beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getMyCouponSeq() {
            return myCouponSeq;
        }

        public int getStatus() {
            return status;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setMyCouponSeq(String myCouponSeq) {
            this.myCouponSeq = myCouponSeq;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}

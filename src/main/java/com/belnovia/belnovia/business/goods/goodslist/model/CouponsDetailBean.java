/*
 * Holds a list of coupon entries parsed by fastjson through the JSONField key names. The top level
 * has only the list key, and each ListBean entry describes one coupon. ListBean is also the type
 * that ActivityInfoBean.GiftBean stores in its coupon slot.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 优惠券详情
 */

public class CouponsDetailBean implements INoProguard{

    /**
     * Null when the key is absent; the getter returns the stored list itself rather than a copy.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon: its id and batch number, a total count, the use window, the type code and name,
     * and two subtract amounts.
     */
    public static class ListBean  implements INoProguard{

        /**
         * coupon_id is an int here, while CouponsDetailForm carries coupon ids as strings, so
         * callers convert between the two.
         */
        @JSONField(name = "coupon_id")
        private int couponId;
        @JSONField(name = "total")
        private int total;
        @JSONField(name = "use_intro")
        private String useIntro;
        @JSONField(name = "batch_number")
        private String batchNumber;
        /**
         * Use window bounds stay raw longs with no unit conversion; absent keys become 0.
         */
        @JSONField(name = "use_begin_time")
        private long useBeginTime;
        /**
         * use_condition and coupon_type are primitive ints whose codes are not defined in this
         * class; coupon_type_name is a separate text field and is not derived from coupon_type
         * here.
         */
        @JSONField(name = "use_condition")
        private int useCondition;
        @JSONField(name = "coupon_type")
        private int couponType;
        /**
         * subtract_xax and subtract_min are kept as strings, so any amount arithmetic needs
         * parsing first.
         */
        @JSONField(name = "subtract_xax")
        private String subtractXax;
        @JSONField(name = "coupon_type_name")
        private String couponTypeName;
        @JSONField(name = "use_end_time")
        private long useEndTime;
        @JSONField(name = "coupon_name")
        private String couponName;
        @JSONField(name = "subtract_min")
        private String subtractMin;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getUseIntro() {
            return useIntro;
        }

        public void setUseIntro(String useIntro) {
            this.useIntro = useIntro;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public long getUseBeginTime() {
            return useBeginTime;
        }

        public void setUseBeginTime(long useBeginTime) {
            this.useBeginTime = useBeginTime;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getSubtractXax() {
            return subtractXax;
        }

        public void setSubtractXax(String subtractXax) {
            this.subtractXax = subtractXax;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public long getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(long useEndTime) {
            this.useEndTime = useEndTime;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getSubtractMin() {
            return subtractMin;
        }

        public void setSubtractMin(String subtractMin) {
            this.subtractMin = subtractMin;
        }
    }
}

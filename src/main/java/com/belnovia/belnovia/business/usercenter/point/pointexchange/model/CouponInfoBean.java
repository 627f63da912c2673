/*
 * Holds the response of fetchCouponInfo in three levels: a top-level list of ListBean entries, and
 * under each entry a child list of ChildBean coupons. @JSONField names the JSON key for each
 * field, so a Java field can be renamed freely but the annotation name must match the server's
 * key. No method does more than read or write one field. Lists are stored and returned by
 * reference, and every number is boxed, so any missing key leaves null.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 我的积分-优惠券信息 接口 实体类
 */
public class CouponInfoBean implements INoProguard {

    /**
     * A missing "list" key leaves this null, while an empty JSON array gives an empty list, so
     * callers must handle both before iterating.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One top-level entry: several strings, two boxed numbers and its own list of coupons.
     */
    public static class ListBean implements INoProguard {
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "sub_title")
        private String subTitle;
        @JSONField(name = "component_type")
        private String componentType;
        @JSONField(name = "child_style")
        private String childStyle;
        @JSONField(name = "component_id")
        private String componentId;
        /**
         * Boxed like every number in this class. An absent sort_num gives null, and a comparator
         * that unboxes it, such as Integer.compare(a.getSortNum(), b.getSortNum()), throws
         * NullPointerException on that entry.
         */
        @JSONField(name = "sort_num")
        private Integer sortNum;
        /**
         * Compare with equals or after unboxing, not with ==. Integer caches only -128 to 127, so
         * two Integer.valueOf(1) results are the same object but two Integer.valueOf(1000) results
         * are not.
         */
        @JSONField(name = "is_integral")
        private Integer isIntegral;
        /**
         * received, not_received and sell_out are kept as the strings sent; nothing in this class
         * parses or checks them.
         */
        @JSONField(name = "received")
        private String received;
        @JSONField(name = "not_received")
        private String notReceived;
        @JSONField(name = "sell_out")
        private String sellOut;
        /**
         * Coupons of this entry, filled from the nested "child" array; null when the key is
         * absent.
         */
        @JSONField(name = "child")
        private List<ChildBean> child;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getComponentType() {
            return componentType;
        }

        public void setComponentType(String componentType) {
            this.componentType = componentType;
        }

        public String getChildStyle() {
            return childStyle;
        }

        public void setChildStyle(String childStyle) {
            this.childStyle = childStyle;
        }

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        /**
         * May return null, so unbox only after a null check.
         */
        public Integer getSortNum() {
            return sortNum;
        }

        public void setSortNum(Integer sortNum) {
            this.sortNum = sortNum;
        }

        public Integer getIsIntegral() {
            return isIntegral;
        }

        public void setIsIntegral(Integer isIntegral) {
            this.isIntegral = isIntegral;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getNotReceived() {
            return notReceived;
        }

        public void setNotReceived(String notReceived) {
            this.notReceived = notReceived;
        }

        public String getSellOut() {
            return sellOut;
        }

        public void setSellOut(String sellOut) {
            this.sellOut = sellOut;
        }

        /**
         * Returns this entry's own list, not a copy.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * One coupon under a ListBean. Its fields are filled independently, so any subset may be
         * null when the server omits keys.
         */
        public static class ChildBean implements INoProguard {
            @JSONField(name = "receive_status")
            private Integer receiveStatus;
            /**
             * Uses the same JSON key as ListBean.sortNum but belongs to this level only; each
             * object reads sort_num from its own JSON object.
             */
            @JSONField(name = "sort_num")
            private Integer sortNum;
            /**
             * Long here, while CustomReceiveCouponBean keeps coupon_id as Integer. Long.equals on
             * an Integer always returns false, so matching the two needs a longValue() comparison
             * after null checks.
             */
            @JSONField(name = "coupon_id")
            private Long couponId;
            @JSONField(name = "is_points")
            private Integer isPoints;
            @JSONField(name = "points_convert_value")
            private Integer pointsConvertValue;
            /**
             * A String, not a number; any formatting of it is left to whoever reads it.
             */
            @JSONField(name = "value")
            private String value;
            @JSONField(name = "coupon_name")
            private String couponName;
            @JSONField(name = "use_condition")
            private String useCondition;
            /**
             * The batch_number key also appears in ReqCustomReceiveCouponForm and
             * CustomReceiveCouponBean, all three as String, so the value can be passed between
             * them unchanged.
             */
            @JSONField(name = "batch_number")
            private String batchNumber;
            @JSONField(name = "coupon_type")
            private Integer couponType;
            /**
             * The receive times are Integer while use_begin_time and use_end_time are String, so
             * the two pairs need conversion before any comparison.
             */
            @JSONField(name = "receive_begin_time")
            private Integer receiveBeginTime;
            @JSONField(name = "receive_end_time")
            private Integer receiveEndTime;
            @JSONField(name = "use_begin_time")
            private String useBeginTime;
            @JSONField(name = "use_end_time")
            private String useEndTime;
            /**
             * Kept as one string; splitting it into separate ids is left to callers.
             */
            @JSONField(name = "site_ids")
            private String siteIds;
            @JSONField(name = "status")
            private Integer status;
            /**
             * 优惠券总数
             */
            @JSONField(name = "total")
            private Integer total;
            /**
             * 已领取数量
             */
            @JSONField(name = "received_num")
            private Integer receivedNum;
            /**
             * everyday_num here and everyone_day_num further down are distinct keys bound to
             * distinct fields; neither is derived from the other in this class.
             */
            @JSONField(name = "everyday_num")
            private Integer everydayNum;
            @JSONField(name = "surplus_num")
            private Integer surplusNum;
            /**
             * Boxed like the other counters; null when absent.
             */
            @JSONField(name = "everyone_total")
            private Integer everyoneTotal;
            /**
             * 今天领取数量
             */
            @JSONField(name = "today_received_num")
            private Integer todayReceivedNum;
            /**
             * site_name and site_name_text are separate keys, and setting one leaves the other
             * unchanged.
             */
            @JSONField(name = "site_name")
            private String siteName;

            @JSONField(name = "everyone_day_num")
            private Integer everyoneDayNum;
            @JSONField(name = "use_condition_text")
            private String useConditionText;
            @JSONField(name = "site_name_text")
            private String siteNameText;
            /**
             * Both validity strings are filled only from their own keys; nothing here derives one
             * from the other.
             */
            @JSONField(name = "validity_time_text")
            private String validityTimeText;
            @JSONField(name = "validity_time_min_text")
            private String validityTimeMinText;

            /**
             * Accessors for the last five fields come first; their order has no effect on how keys
             * bind to fields.
             */
            public Integer getEveryoneDayNum() {
                return everyoneDayNum;
            }

            public void setEveryoneDayNum(Integer everyoneDayNum) {
                this.everyoneDayNum = everyoneDayNum;
            }

            public String getUseConditionText() {
                return useConditionText;
            }

            public void setUseConditionText(String useConditionText) {
                this.useConditionText = useConditionText;
            }

            public String getSiteNameText() {
                return siteNameText;
            }

            public void setSiteNameText(String siteNameText) {
                this.siteNameText = siteNameText;
            }

            public String getValidityTimeText() {
                return validityTimeText;
            }

            public void setValidityTimeText(String validityTimeText) {
                this.validityTimeText = validityTimeText;
            }

            public String getValidityTimeMinText() {
                return validityTimeMinText;
            }

            public void setValidityTimeMinText(String validityTimeMinText) {
                this.validityTimeMinText = validityTimeMinText;
            }

            public Integer getReceiveStatus() {
                return receiveStatus;
            }

            public void setReceiveStatus(Integer receiveStatus) {
                this.receiveStatus = receiveStatus;
            }

            public Integer getSortNum() {
                return sortNum;
            }

            public void setSortNum(Integer sortNum) {
                this.sortNum = sortNum;
            }

            /**
             * Returns the boxed Long, which is null when coupon_id was absent.
             */
            public Long getCouponId() {
                return couponId;
            }

            public void setCouponId(Long couponId) {
                this.couponId = couponId;
            }

            public Integer getIsPoints() {
                return isPoints;
            }

            public void setIsPoints(Integer isPoints) {
                this.isPoints = isPoints;
            }

            public Integer getPointsConvertValue() {
                return pointsConvertValue;
            }

            public void setPointsConvertValue(Integer pointsConvertValue) {
                this.pointsConvertValue = pointsConvertValue;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getUseCondition() {
                return useCondition;
            }

            public void setUseCondition(String useCondition) {
                this.useCondition = useCondition;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public Integer getCouponType() {
                return couponType;
            }

            public void setCouponType(Integer couponType) {
                this.couponType = couponType;
            }

            public Integer getReceiveBeginTime() {
                return receiveBeginTime;
            }

            public void setReceiveBeginTime(Integer receiveBeginTime) {
                this.receiveBeginTime = receiveBeginTime;
            }

            public Integer getReceiveEndTime() {
                return receiveEndTime;
            }

            public void setReceiveEndTime(Integer receiveEndTime) {
                this.receiveEndTime = receiveEndTime;
            }

            public String getUseBeginTime() {
                return useBeginTime;
            }

            public void setUseBeginTime(String useBeginTime) {
                this.useBeginTime = useBeginTime;
            }

            public String getUseEndTime() {
                return useEndTime;
            }

            public void setUseEndTime(String useEndTime) {
                this.useEndTime = useEndTime;
            }

            public String getSiteIds() {
                return siteIds;
            }

            public void setSiteIds(String siteIds) {
                this.siteIds = siteIds;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            /**
             * Returns null when total was absent. Check it and getReceivedNum before any
             * arithmetic, since unboxing null throws.
             */
            public Integer getTotal() {
                return total;
            }

            public void setTotal(Integer total) {
                this.total = total;
            }

            public Integer getReceivedNum() {
                return receivedNum;
            }

            public void setReceivedNum(Integer receivedNum) {
                this.receivedNum = receivedNum;
            }

            public Integer getEverydayNum() {
                return everydayNum;
            }

            public void setEverydayNum(Integer everydayNum) {
                this.everydayNum = everydayNum;
            }

            /**
             * Null when surplus_num was absent.
             */
            public Integer getSurplusNum() {
                return surplusNum;
            }

            public void setSurplusNum(Integer surplusNum) {
                this.surplusNum = surplusNum;
            }

            public Integer getEveryoneTotal() {
                return everyoneTotal;
            }

            public void setEveryoneTotal(Integer everyoneTotal) {
                this.everyoneTotal = everyoneTotal;
            }

            /**
             * Null when today_received_num was absent.
             */
            public Integer getTodayReceivedNum() {
                return todayReceivedNum;
            }

            public void setTodayReceivedNum(Integer todayReceivedNum) {
                this.todayReceivedNum = todayReceivedNum;
            }

            /**
             * Returns site_name only; getSiteNameText reads the separate site_name_text key.
             */
            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }
        }
    }
}

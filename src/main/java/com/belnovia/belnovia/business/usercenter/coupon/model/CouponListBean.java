package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * One page of the user's coupons of one status, with the total count for paging.
 */
public class CouponListBean implements INoProguard {

    private List<CouponBean> list;
    private int total;

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One coupon. Times are unix seconds; "now" is the server time of the answer.
     * expand and list are held by the page: whether the usable-goods row is open, and the goods loaded for it.
     */
    public static class CouponBean implements INoProguard {
        @JSONField(name = "coupon_id")
        private long couponId;
        @JSONField(name = "my_coupon_seq")
        private String myCouponSeq;
        @JSONField(name = "coupon_name")
        private String couponName;
        @JSONField(name = "coupon_type")
        private int couponType;
        @JSONField(name = "sub_type")
        private int subType;
        private String quota;
        private String condition;
        @JSONField(name = "from_system")
        private String fromSystem;
        private int tag;
        @JSONField(name = "begin_time")
        private long beginTime;
        @JSONField(name = "end_time")
        private long endTime;
        private long now;
        @JSONField(name = "use_intro")
        private String useIntro;
        private String platform;
        @JSONField(serialize = false, deserialize = false)
        private boolean expand;
        @JSONField(serialize = false, deserialize = false)
        private List<CouponProductListBean.CouponProductBean> list;
        /** Whether this coupon's usable products were already asked for. */
        @JSONField(serialize = false, deserialize = false)
        private boolean requestProduct;

        public long getCouponId() { return couponId; }
        public void setCouponId(long couponId) { this.couponId = couponId; }
        public String getMyCouponSeq() { return myCouponSeq; }
        public void setMyCouponSeq(String myCouponSeq) { this.myCouponSeq = myCouponSeq; }
        public String getCouponName() { return couponName; }
        public void setCouponName(String couponName) { this.couponName = couponName; }
        public int getCouponType() { return couponType; }
        public void setCouponType(int couponType) { this.couponType = couponType; }
        public int getSubType() { return subType; }
        public void setSubType(int subType) { this.subType = subType; }
        public String getQuota() { return quota; }
        public void setQuota(String quota) { this.quota = quota; }
        public String getCondition() { return condition; }
        public void setCondition(String condition) { this.condition = condition; }
        public String getFromSystem() { return fromSystem; }
        public void setFromSystem(String fromSystem) { this.fromSystem = fromSystem; }
        public int getTag() { return tag; }
        public void setTag(int tag) { this.tag = tag; }
        public long getBeginTime() { return beginTime; }
        public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        public long getNow() { return now; }
        public void setNow(long now) { this.now = now; }
        public String getUseIntro() { return useIntro; }
        public void setUseIntro(String useIntro) { this.useIntro = useIntro; }
        public String getPlatform() { return platform; }
        public void setPlatform(String platform) { this.platform = platform; }
        public boolean isExpand() { return expand; }
        public void setExpand(boolean expand) { this.expand = expand; }
        public List<CouponProductListBean.CouponProductBean> getList() { return list; }
        public void setList(List<CouponProductListBean.CouponProductBean> list) { this.list = list; }
        public void setRequestProduct(boolean requestProduct) { this.requestProduct = requestProduct; }
    }
}

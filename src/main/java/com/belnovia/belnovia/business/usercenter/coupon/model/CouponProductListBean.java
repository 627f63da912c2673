package com.belnovia.belnovia.business.usercenter.coupon.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The goods a coupon can be used on.
 */
public class CouponProductListBean implements INoProguard {

    private List<CouponProductBean> list;

    public List<CouponProductBean> getList() {
        return list;
    }

    public void setList(List<CouponProductBean> list) {
        this.list = list;
    }

    public static class CouponProductBean implements INoProguard {
        @JSONField(name = "img_url")
        private String imgUrl;
        private List<PromotionBean> promotions;

        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public List<PromotionBean> getPromotions() { return promotions; }
        public void setPromotions(List<PromotionBean> promotions) { this.promotions = promotions; }
    }

    /** A promotion on a good; its name is shown as the good's tag. */
    public static class PromotionBean implements INoProguard {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}

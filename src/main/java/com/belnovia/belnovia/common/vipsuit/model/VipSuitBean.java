package com.belnovia.belnovia.common.vipsuit.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/** The membership packages on offer: goods that make the buyer a member. */
public class VipSuitBean implements INoProguard {

    private List<SuitInfo> list;

    public List<SuitInfo> getList() {
        return list;
    }

    public void setList(List<SuitInfo> list) {
        this.list = list;
    }

    /** One package: the goods to buy, its picture and its price in fen. */
    public static class SuitInfo implements INoProguard {
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        private String name;
        @JSONField(name = "img_url")
        private String imgUrl;
        private String price;

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
